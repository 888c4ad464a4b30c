// Stand-in: AppLovin internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.applovin.impl;

public final class fm_2 {
    private fm_2() {}

    public static void e(fm_2 owner, zj_2 item, yj_2.a_2 listener) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
