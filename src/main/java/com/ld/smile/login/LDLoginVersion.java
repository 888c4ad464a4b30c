/*
 * Holds the login module's build string, which matches the sdk_version header sent by
 * LDLoginService.
 */
package com.ld.smile.login;

import org.jetbrains.annotations.NotNull;

/**
 * Private constructor; the single INSTANCE field is the only instance.
 */
public final class LDLoginVersion {
    private LDLoginVersion() {
    }

    @NotNull
    public static final LDLoginVersion INSTANCE = new LDLoginVersion();
    @NotNull
    public static final String BUILD = "1.1.4";
}
