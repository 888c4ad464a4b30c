/*
 * Exposes a fixed build string through the BUILD constant and a single shared INSTANCE that the
 * private constructor keeps unique.
 */
package com.ld.device.timer2;

import org.jetbrains.annotations.NotNull;

public final class LDGrowingVersion {

    @NotNull
    public static final LDGrowingVersion INSTANCE = new LDGrowingVersion();

    private LDGrowingVersion() {
    }

    @NotNull
    public static final String BUILD = "1.0.0";
}
