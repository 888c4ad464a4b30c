// Stand-in: Qiyu (NIM) SDK internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.qiyukf.uikit.session.module.input;

import java.util.List;

public final class QuickEntryHelper {
    private QuickEntryHelper() {}

    public static void a(QuickEntryHelper helper, List list) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
