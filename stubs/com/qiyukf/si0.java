// Stand-in: Qiyu SDK internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.qiyukf;

public final class si0 {
    private si0() {}

    public static void c(si0 owner, android.view.View view) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
