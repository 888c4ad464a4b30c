/*
 * Holds int constants naming style and theme resources, with a private constructor.
 */
package com.ld.pay;

public final class R$style {
    public static final int PAYDialog = 2132017470;
    public static final int Theme_ObdeZa_FV = 2132017725;
    public static final int transparentStyle = 2132018061;

    private R$style() {
    }
}
