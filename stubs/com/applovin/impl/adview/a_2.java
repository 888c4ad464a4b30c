// Stand-in: AppLovin internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.applovin.impl.adview;

public final class a_2 {
    private a_2() {}

    public static void k(a_2 owner) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
