// Stand-in: AppLovin internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.applovin.impl;

public final class i_2 {
    private i_2() {}

    public static k8_2[] c() { throw new UnsupportedOperationException("library internal; not in this build"); }
}
