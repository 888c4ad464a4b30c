/*
 * Lists the account states a user can be in, each pairing a fixed integer code with a display
 * message.
 */
package com.ld.smile.login;

import org.jetbrains.annotations.NotNull;

public enum LDUserStatus {

    BAN(0, "封禁"),
    NORMAL(1, "正常"),
    LOGOFF(2, "注销"),
    IN_LOGOFF(3, "注销中");

    private final int code;

    @NotNull
    private final String msg;

    /**
     * Codes run 0 to 3 in declaration order, but lookups should use getCode rather than ordinal.
     */
    LDUserStatus(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public final int getCode() {
        return code;
    }

    @NotNull
    public final String getMsg() {
        return msg;
    }
}
