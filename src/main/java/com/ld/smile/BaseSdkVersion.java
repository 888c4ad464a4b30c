/*
 * Exposes the base library version as a compile-time constant; the private constructor makes
 * INSTANCE the only instance.
 */
package com.ld.smile;

import org.jetbrains.annotations.NotNull;

/**
 * 基础库SDK版本
 */
public final class BaseSdkVersion {
    private BaseSdkVersion() {
    }
    /**
     * base 库版本号
     */
    @NotNull
    public static final String BUILD = "1.0.28";
    @NotNull
    public static final BaseSdkVersion INSTANCE = new BaseSdkVersion();
}
