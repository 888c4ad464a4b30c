// Stand-in: AppLovin internal member (AppLovinFullscreenActivity.a) that R8 merged this case into; the served library's AppLovinFullscreenActivity has no such member and nothing in this build reaches this case.
package com.applovin.adview;

public final class AppLovinFullscreenActivity$Internal {
    private AppLovinFullscreenActivity$Internal() {}

    public static void a(AppLovinFullscreenActivity owner) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
