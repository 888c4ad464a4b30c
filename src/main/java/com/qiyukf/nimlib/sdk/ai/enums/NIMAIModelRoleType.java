/*
 * Names who speaks each message in an AI conversation and maps each role to its lowercase string
 * value and back.
 */
package com.qiyukf.nimlib.sdk.ai.enums;

import java.util.Objects;

public enum NIMAIModelRoleType {

    /**
     * 系统
     */
    NIM_AI_MODEL_ROLE_TYPE_SYSTEM("system"),

    /**
     * 用户
     */
    NIM_AI_MODEL_ROLE_TYPE_USER("user"),

    /**
     * AI
     */
    NIM_AI_MODEL_ROLE_TYPE_ASSISTANT("assistant");

    private String value;

    NIMAIModelRoleType(final String value) {
        this.value = value;
    }

    /**
     * Scans all constants with Objects.equals, so null or an unmatched string such as "User" (case
     * differs) returns null, not a default.
     */
    public static NIMAIModelRoleType typeOfValue(String value) {
        for (NIMAIModelRoleType impl : values()) {
            if (Objects.equals(impl.value, value)) {
                return impl;
            }
        }

        return null;
    }

    public String getValue() {
        return value;
    }
}
