// Stand-in: AppLovin internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.applovin.impl;

public final class pc_2 {
    private pc_2() {}

    public static void d(String tag, String message) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
