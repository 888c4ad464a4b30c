// Stand-in: AppLovin internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.applovin.impl.sdk;

public final class j_2 {
    private j_2() {}

    public static void m(j_2 owner) { throw new UnsupportedOperationException("library internal; not in this build"); }
    public static void o(j_2 owner) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
