// Stand-in: AppLovin internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.applovin.impl;

public final class sg_2 {
    private sg_2() {}

    public static void t(sg_2 owner) { throw new UnsupportedOperationException("library internal; not in this build"); }
    public static void q(sg_2 owner) { throw new UnsupportedOperationException("library internal; not in this build"); }
    public static void o(sg_2 owner) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
