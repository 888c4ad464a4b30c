// Stand-in: AppLovin internal member (AppLovinNativeAdImpl.x) that R8 merged this case into; the served library's AppLovinNativeAdImpl has no such member and nothing in this build reaches this case.
package com.applovin.impl.sdk.nativeAd;

public final class AppLovinNativeAdImpl$Internal {
    private AppLovinNativeAdImpl$Internal() {}

    public static Object x(com.applovin.impl.tl_2 item) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
