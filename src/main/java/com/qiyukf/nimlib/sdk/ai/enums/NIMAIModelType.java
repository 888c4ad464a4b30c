/*
 * Kinds of AI model behind an AI user, each tied to an int code and resolved from it.
 */
package com.qiyukf.nimlib.sdk.ai.enums;

/**
 * AI 模型类型
 */
public enum NIMAIModelType {

    /**
     * 未知
     */
    NIM_AI_MODEL_TYPE_UNKNOWN(0),

    /**
     * 通义千问
     */
    NIM_AI_MODEL_TYPE_QWEN(1),

    /**
     * AZURE
     */
    NIM_AI_MODEL_TYPE_AZURE(2),

    /**
     * 私有化部署的模型
     */
    NIM_AI_MODEL_TYPE_PRIVATE(3);


    private int value;

    NIMAIModelType(int value) {
        this.value = value;
    }

    /**
     * Linear scan over all constants; any code outside 0 to 3, such as 7, returns UNKNOWN rather
     * than null.
     */
    public static NIMAIModelType typeOfValue(int value) {
        for (NIMAIModelType type : NIMAIModelType.values()) {
            if (type.value == value) {
                return type;
            }
        }
        return NIM_AI_MODEL_TYPE_UNKNOWN;
    }

    public int getValue() {
        return value;
    }
}
