// Stand-in: Qiyu (NIM) SDK internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.qiyukf;

import com.qiyukf.nimlib.sdk.msg.model.SessionAckInfo;

public final class a7_2 {
    private a7_2() {}

    public static Object b(a7_2 owner, SessionAckInfo info) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
