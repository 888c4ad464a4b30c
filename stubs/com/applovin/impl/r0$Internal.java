// Stand-in: AppLovin internal member (r0.d0/O) that R8 merged this case into; the served library's r0 has no such member and nothing in this build reaches this case.
package com.applovin.impl;

public final class r0$Internal {
    private r0$Internal() {}

    public static void d0(s0_2.a_2 listener, qh_2.b_2 item, s0_2 owner) { throw new UnsupportedOperationException("library internal; not in this build"); }
    public static void O(s0_2.a_2 listener, s0_2 owner) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
