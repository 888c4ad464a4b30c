/*
 * Holds one style identifier as a compile-time int constant.
 */
package com.ld.help;

public final class R$style {
    public static final int Theme_ObdeZa_FV = 2132017725;

    private R$style() {}
}
