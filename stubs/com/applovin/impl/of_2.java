// Stand-in: AppLovin internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.applovin.impl;

public final class of_2 {
    private of_2() {}

    public static k8_2[] e() { throw new UnsupportedOperationException("library internal; not in this build"); }
}
