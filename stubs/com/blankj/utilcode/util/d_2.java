// Stand-in: utilcode internal class that R8 merged this case into; the served library has no such class and nothing in this build reaches this case.
package com.blankj.utilcode.util;

public final class d_2 {
    private d_2() {}

    public static void g() { throw new UnsupportedOperationException("library internal; not in this build"); }
}
