// Stand-in: Vungle internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.vungle.ads;

public final class BannerView {
    private BannerView() {}

    public static void a(BannerView owner, android.view.View view) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
