// Stand-in for TopOn (AnyThink) SDK, written for this project from its callers.
package com.anythink.expressad.splash.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.expressad.splash.model.SplashAdInfo;

/** Rendered splash content: an empty view here. */
public class ATSplashNativeView extends FrameLayout {
    public ATSplashNativeView(Context context, ATSplashView splashView, SplashAdInfo adInfo) {
        super(context);
    }
}
