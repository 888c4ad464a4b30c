/*
 * Holds a single int constant naming a mipmap entry; the class is never instantiated.
 */
package com.ld.base;

public final class R$mipmap {
    public static final int ic_loading = 2131755062;

    private R$mipmap() {
    }
}
