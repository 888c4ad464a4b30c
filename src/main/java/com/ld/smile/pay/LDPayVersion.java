/*
 * Exposes the pay module's build string as a constant next to a single shared instance; the
 * private constructor prevents creating others.
 */
package com.ld.smile.pay;

import org.jetbrains.annotations.NotNull;

public final class LDPayVersion {
    private LDPayVersion() {}
    @NotNull
    public static final LDPayVersion INSTANCE = new LDPayVersion();
    @NotNull
    public static final String BUILD = "1.2.5";
}
