// Stand-in: AppLovin internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.applovin.impl.mediation;

public final class g_2 {
    private g_2() {}

    public static void d(g_2 owner, String message, Runnable next) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
