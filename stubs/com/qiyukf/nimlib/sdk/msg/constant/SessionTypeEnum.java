// Stand-in for the Qiyu (NetEase NIM) SDK's session type, written for this project from its callers; only the type the build reads is listed.
package com.qiyukf.nimlib.sdk.msg.constant;

/** The kind of a chat session. */
public enum SessionTypeEnum {
    /** A team (group) session. */
    Team
}
