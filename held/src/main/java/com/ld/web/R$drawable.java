/*
 * Integer resource identifiers for the two launcher icon layer drawables.
 */
package com.ld.web;

public final class R$drawable {
    private R$drawable() {}
    public static final int ic_launcher_background = 2131231960;
    public static final int ic_launcher_foreground = 2131231961;
}
