// Stand-in: AppLovin internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.applovin.impl;

public final class q9_2 {
    private q9_2() {}

    public static void B(q9_2 owner) { throw new UnsupportedOperationException("library internal; not in this build"); }
    public static void C(q9_2 owner) { throw new UnsupportedOperationException("library internal; not in this build"); }
    public static void A(q9_2 owner) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
