/*
 * Holds the single string resource identifier, for the application name.
 */
package com.ld.help;

public final class R$string {
    public static final int app_name = 2131951915;

    private R$string() {}
}
