/*
 * Holds a single anti-spam business ID in a serializable bean; the no-argument constructor leaves
 * it null, and it can be given up front or set later.
 */
package com.qiyukf.nimlib.sdk.antispam.model;

import java.io.Serializable;

/**
 * 反垃圾配置
 */

public class AntiSpamConfig implements Serializable {
    // 反垃圾业务ID
    private String antiSpamBusinessId;

    public AntiSpamConfig() {

    }

    public AntiSpamConfig(String antiSpamBusinessId) {
        this.antiSpamBusinessId = antiSpamBusinessId;
    }

    public String getAntiSpamBusinessId() {
        return antiSpamBusinessId;
    }

    public void setAntiSpamBusinessId(String antiSpamBusinessId) {
        this.antiSpamBusinessId = antiSpamBusinessId;
    }

    @Override
    public String toString() {
        // The ID is wrapped in single quotes, so a null ID prints as 'null'.
        return "AntiSpamConfig{" +
                "antiSpamBusinessId='" + antiSpamBusinessId + '\'' +
                '}';
    }
}
