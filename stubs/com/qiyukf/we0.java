// Stand-in: Qiyu (NIM) SDK internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.qiyukf;

public final class we0 {
    private we0() {}

    public static void f(we0 owner, an_2 item) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
