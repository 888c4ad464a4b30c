// Stand-in: AppLovin internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.applovin.impl.sdk;

public final class k_2 {
    private k_2() {}

    public static void b(k_2 owner) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
