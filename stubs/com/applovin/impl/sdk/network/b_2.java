// Stand-in: AppLovin internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.applovin.impl.sdk.network;

public final class b_2 {
    private b_2() {}

    public static void d(b_2 owner) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
