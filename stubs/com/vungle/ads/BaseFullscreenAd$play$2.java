// Stand-in: Vungle internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.vungle.ads;

public final class BaseFullscreenAd$play$2 {
    private BaseFullscreenAd$play$2() {}

    public static void b(BaseFullscreenAd ad, VungleError error) { throw new UnsupportedOperationException("library internal; not in this build"); }

    public static void a(BaseFullscreenAd ad) { throw new UnsupportedOperationException("library internal; not in this build"); }

    public static void c(BaseFullscreenAd ad) { throw new UnsupportedOperationException("library internal; not in this build"); }

    public static void e(BaseFullscreenAd ad) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
