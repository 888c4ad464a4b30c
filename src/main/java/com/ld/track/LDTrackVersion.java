/*
 * Exposes the library build string as a constant; the private constructor leaves INSTANCE as the
 * only object.
 */
package com.ld.track;

import org.jetbrains.annotations.NotNull;

/**
 * 版本管理
 */
public final class LDTrackVersion {
    @NotNull
    public static final LDTrackVersion INSTANCE = new LDTrackVersion();

    @NotNull
    public static final String BUILD = "1.0.3";

    private LDTrackVersion() {
    }
}
