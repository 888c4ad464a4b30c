/*
 * Maps integer AI message status codes to enum constants and back: typeOfValue scans every
 * constant in order, and getValue returns the stored code.
 */
package com.qiyukf.nimlib.sdk.msg.constant;

/**
 * AI 消息状态
 */
public enum NIMMessageAIStatus {

    /**
     * 未知
     */
    NIM_MESSAGE_AI_STATUS_UNKNOW(0),

    /**
     * AI 消息
     */
    NIM_MESSAGE_AI_STATUS_AT(1),

    /**
     * AI 回答消息
     */
    NIM_MESSAGE_AI_STATUS_RESPONSE(2);

    private int value;

    NIMMessageAIStatus(int value) {
        this.value = value;
    }

    public static NIMMessageAIStatus typeOfValue(int value) {
        for (NIMMessageAIStatus status : NIMMessageAIStatus.values()) {
            if (status.value == value) {
                return status;
            }
        }
        // Any code that matches no constant, such as 7 or -1, falls back to the unknown status
        // instead of null.
        return NIM_MESSAGE_AI_STATUS_UNKNOW;
    }

    public int getValue() {
        return value;
    }
}
