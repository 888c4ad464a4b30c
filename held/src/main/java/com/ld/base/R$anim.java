/*
 * Holds a single int constant naming an animation entry; the class is never instantiated.
 */
package com.ld.base;

public final class R$anim {
    public static final int loading = 2130772017;

    private R$anim() {
    }
}
