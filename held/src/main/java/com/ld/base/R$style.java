/*
 * Holds two int constants naming style entries; the class is never instantiated.
 */
package com.ld.base;

public final class R$style {
    public static final int Base_Theme_Appcompat_Empty = 2132017419;
    public static final int Loading = 2132017443;

    private R$style() {
    }
}
