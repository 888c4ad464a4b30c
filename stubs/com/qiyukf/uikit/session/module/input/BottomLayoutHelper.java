// Stand-in: Qiyu SDK internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.qiyukf.uikit.session.module.input;

public final class BottomLayoutHelper {
    private BottomLayoutHelper() {}

    public static void a(BottomLayoutHelper owner) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
