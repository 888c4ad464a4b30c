// Stand-in: Qiyu (NIM) SDK internal store of each session's time tag; the served libraries have no such class and this build keeps no NIM sessions.
package com.qiyukf;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;

public final class SessionTimeTags {
    private SessionTimeTags() {}

    /** The stored time tag of the session; nothing is stored in this build, so every session reads 0 (never synced). */
    public static long getTimeTag(String sessionId, SessionTypeEnum type) {
        return 0L;
    }
}
