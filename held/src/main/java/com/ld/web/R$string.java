package com.ld.web;

/**
 * Integer resource identifier for the app_name string, read only statically.
 */
public final class R$string {
    private R$string() {}
    public static final int app_name = 2131951915;
}
