/*
 * Maps an integer fetch direction code to FORWARD (0, earliest to latest) or BACKWARD (1, most
 * recent first) and back.
 */
package com.qiyukf.nimlib.sdk.msg.model;

/**
 * 消息获取方向
 */
public enum GetMessageDirectionEnum {

    /**
     * 正方向搜索，由早及晚
     */
    FORWARD(0),

    /**
     * 反向搜索，由近及远
     */
    BACKWARD(1),
    ;


    private int value;

    GetMessageDirectionEnum(int value) {
        this.value = value;
    }

    public static GetMessageDirectionEnum typeOfValue(int value) {
        for (GetMessageDirectionEnum gmde : values()) {
            if (gmde.getValue() == value) {
                return gmde;
            }
        }
        // Any code other than 0 or 1 falls back to FORWARD.
        return FORWARD;
    }

    public int getValue() {
        return value;
    }
}
