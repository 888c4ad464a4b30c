/*
 * Status codes of a streamed AI answer, each tied to an int and looked up by that int.
 */
package com.qiyukf.nimlib.sdk.ai.enums;

public enum NIMAIModelStreamCallStatus {
    /**
     * 空闲
     */
    NIM_AI_MODEL_STREAM_CALL_STATUS_NONE(0),
    /**
     * 停止
     */
    NIM_AI_MODEL_STREAM_CALL_STATUS_STOPPED(2),
    /**
     * 生成完成
     */
    NIM_AI_MODEL_STREAM_CALL_STATUS_GENERATED(4),
    /**
     * 生成被打断
     */
    NIM_AI_MODEL_STREAM_CALL_STATUS_ABORTED(5);

    private final int value;

    NIMAIModelStreamCallStatus(final int value) {
        this.value = value;
    }

    /**
     * Compares each constant's code in declaration order and returns the first match.
     */
    public static NIMAIModelStreamCallStatus typeOfValue(int value) {
        for (NIMAIModelStreamCallStatus impl : values()) {
            if (impl.getValue() == value) {
                return impl;
            }
        }

        // Unknown codes fall back to NONE instead of null; for example, 3 matches no constant and
        // yields NONE.
        return NIM_AI_MODEL_STREAM_CALL_STATUS_NONE;
    }

    public int getValue() {
        return value;
    }
}
