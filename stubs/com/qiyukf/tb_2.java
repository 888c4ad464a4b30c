// Stand-in: Qiyu (NIM) SDK internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.qiyukf;

public final class tb_2 {
    private tb_2() {}

    public static void m(tb_2 owner) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
