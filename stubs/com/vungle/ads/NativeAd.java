// Stand-in: Vungle internal member (NativeAd.e) that R8 merged this case into; the served stand-in has no
// native ads and nothing in this build creates one.
package com.vungle.ads;

import android.view.View;

public final class NativeAd {
    private NativeAd() {}

    public static void e(NativeAd ad, View view) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
