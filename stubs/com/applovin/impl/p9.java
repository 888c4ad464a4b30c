// Stand-in: AppLovin internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.applovin.impl;

public final class p9 {
    private p9() {}

    public static void h(p9 view, android.view.View clicked) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
