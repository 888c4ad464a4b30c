// Stand-in: AppLovin internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.applovin.impl;

public final class y4_2 {
    private y4_2() {}

    public static void h(y4_2 owner) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
