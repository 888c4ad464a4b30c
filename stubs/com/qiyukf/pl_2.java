// Stand-in: Qiyu SDK internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.qiyukf;

public final class pl_2 {
    private pl_2() {}

    public static void b(android.view.View first, android.view.View second) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
