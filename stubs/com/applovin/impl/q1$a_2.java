// Stand-in: AppLovin internal member (q1.a_2.f) that R8 merged this case into; the served library's q1 has no such member and nothing in this build reaches this case.
package com.applovin.impl;

public final class q1$a_2 {
    private q1$a_2() {}

    public static void f(q1$a_2 owner, String value) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
