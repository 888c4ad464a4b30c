/*
 * Integer identifiers for color resources, listed in ascending value order; the private
 * constructor blocks instantiation.
 */
package com.ld.help;

public final class R$color {
    /**
     * Each field is a compile-time constant, so any code that reads it keeps its own copy of the
     * value and must be recompiled if the value changes.
     */
    public static final int black = 2131099771;
    public static final int change_device_item_title = 2131099809;
    public static final int color_33FFDBA5 = 2131099841;
    public static final int color_66000000 = 2131099860;
    public static final int color_FFE2D6 = 2131099993;
    public static final int color_cc999999 = 2131100008;
    public static final int color_money = 2131100022;
    public static final int purple_200 = 2131100323;
    public static final int purple_500 = 2131100324;
    public static final int purple_700 = 2131100325;
    public static final int teal_200 = 2131100351;
    public static final int teal_700 = 2131100352;
    public static final int white = 2131100376;

    private R$color() {}
}
