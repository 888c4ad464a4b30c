// Stand-in: AppLovin internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.applovin.impl.sdk.ad;

public final class b_2 {
    private b_2() {}

    public static Object S(b_2 ad, com.applovin.impl.tl_2 item) { throw new UnsupportedOperationException("library internal; not in this build"); }

    public static Object H(b_2 ad, com.applovin.impl.tl_2 item) { throw new UnsupportedOperationException("library internal; not in this build"); }

    public static Object L(b_2 ad, com.applovin.impl.tl_2 item) { throw new UnsupportedOperationException("library internal; not in this build"); }

    public static Object D(b_2 ad, com.applovin.impl.tl_2 item) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
