// Stand-in: Qiyu (NIM) SDK internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.qiyukf;

import com.qiyukf.nimlib.sdk.msg.model.RecentContact;

public final class ht {
    private ht() {}

    public static Object d(RecentContact contact) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
