/*
 * Holds a single int constant naming an integer entry; the class is never instantiated.
 */
package com.ld.base;

public final class R$integer {
    public static final int window_anim_duration = 2131492895;

    private R$integer() {
    }
}
