// Stand-in for TopOn (AnyThink) SDK, written for this project from its callers.
package com.anythink.expressad.splash.listener;

import com.anythink.expressad.splash.view.ATSplashNativeView;

public interface SplashRenderListener {
    void onViewRendered(ATSplashNativeView view);

    void onRenderFailed(String message);
}
