// Stand-in: Vungle internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.vungle.ads;

public final class BannerAd$adPlayCallback$1 {
    private BannerAd$adPlayCallback$1() {}

    public static void a(BannerAd ad) { throw new UnsupportedOperationException("library internal; not in this build"); }

    public static void e(BannerAd ad) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
