/*
 * Maps color resource names to int identifiers for the com.ld.obdeza package; callers pass these
 * constants to Android resource lookups to obtain the actual colors.
 */
package com.ld.obdeza;

public final class R$color {
    /**
     * Every constant here holds a resource identifier, not a color value, even where the name
     * reads like a hex code such as color_333333; resolve it through Resources.getColor or
     * ContextCompat.getColor before drawing, since passing the raw int as a color gives an
     * unrelated shade.
     */
    public static final int black = 2131099771;
    public static final int c9 = 2131099800;
    public static final int color_333333 = 2131099836;
    public static final int color_333333_alpha_08 = 2131099838;
    public static final int color_56270D = 2131099856;
    public static final int color_666666 = 2131099861;
    public static final int color_9F5E39 = 2131099893;
    public static final int color_A735 = 2131099898;
    public static final int color_BBA184 = 2131099906;
    public static final int color_C0C0C0 = 2131099909;
    public static final int color_DFDFDF = 2131099925;
    public static final int color_E6E6E6 = 2131099932;
    public static final int color_F2F2F2 = 2131099943;
    public static final int color_F5F5F5 = 2131099945;
    public static final int color_FAFAFA = 2131099950;
    public static final int color_FBEED6 = 2131099952;
    public static final int color_FFB83D = 2131099980;
    public static final int color_FFE5D6 = 2131099996;
    public static final int color_green = 2131100019;
    public static final int color_red = 2131100024;
    public static final int purple_200 = 2131100323;
    public static final int purple_500 = 2131100324;
    public static final int purple_700 = 2131100325;
    public static final int selector_sort_option_text = 2131100334;
    public static final int teal_200 = 2131100351;
    public static final int teal_700 = 2131100352;
    public static final int transparent = 2131100369;
    public static final int white = 2131100376;

    /**
     * The private constructor prevents creating instances; all members are static, so refer to
     * them directly through the class name.
     */
    private R$color() {
    }
}
