/*
 * Maps integer AI stream status codes, from -1 for streaming up to 5 for aborted, to enum
 * constants and back. typeOfValue scans values() in order, and getValue returns the stored code.
 */
package com.qiyukf.nimlib.sdk.msg.enums;

/**
 * AI 流式消息状态
 */
public enum NIMMessageAIStreamStatus {

    /**
     * 流式传输中
     */
    NIM_MESSAGE_AI_STREAM_STATUS_STREAMING(-1),

    /**
     * 无状态
     */
    NIM_MESSAGE_AI_STREAM_STATUS_NONE(0),

    /**
     * 占位消息
     */
    NIM_MESSAGE_AI_STREAM_STATUS_PLACEHOLDER(1),

    /**
     * 停止（失败，或停止生成）
     */
    NIM_MESSAGE_AI_STREAM_STATUS_STOPPED(2),

    /**
     * 已更新
     */
    NIM_MESSAGE_AI_STREAM_STATUS_UPDATED(3),

    /**
     * 已有结果
     */
    NIM_MESSAGE_AI_STREAM_STATUS_GENERATED(4),

    /**
     * 已终止
     */
    NIM_MESSAGE_AI_STREAM_STATUS_ABORTED(5);

    private final int value;

    NIMMessageAIStreamStatus(int value) {
        this.value = value;
    }

    public static NIMMessageAIStreamStatus typeOfValue(int value) {
        for (NIMMessageAIStreamStatus status : NIMMessageAIStreamStatus.values()) {
            if (status.value == value) {
                return status;
            }
        }
        // A code that matches no constant, such as 6, yields the no-status constant, so callers
        // never receive null.
        return NIM_MESSAGE_AI_STREAM_STATUS_NONE;
    }

    public int getValue() {
        return value;
    }
}
