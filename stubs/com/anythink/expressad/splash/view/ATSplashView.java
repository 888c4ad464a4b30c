// Stand-in for TopOn (AnyThink) SDK, written for this project from its callers.
package com.anythink.expressad.splash.view;

import android.content.Context;
import android.widget.FrameLayout;

public class ATSplashView extends FrameLayout {
    public ATSplashView(Context context) { super(context); }
}
