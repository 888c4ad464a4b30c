// Stand-in: AppLovin internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.applovin.impl;

public final class xm_2 {
    private xm_2() {}

    public static void h(xm_2 owner) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
