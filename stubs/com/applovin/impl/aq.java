// Stand-in: AppLovin internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.applovin.impl;

public final class aq {
    private aq() {}

    public static Object i1(aq owner, tl_2 item) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
