/*
 * Holds int constants naming color entries, sorted by name in ASCII order with each value above
 * the one before it.
 */
package com.ld.base;

public final class R$color {
    public static final int color_333 = 2131099835;
    public static final int color_9f9f9f = 2131099895;
    /**
     * In ASCII, uppercase letters sort after digits but before lowercase letters, so color_CCC
     * (2131099914) falls between color_9f9f9f (2131099895) and color_c90000 (2131100007).
     */
    public static final int color_CCC = 2131099914;
    public static final int color_c90000 = 2131100007;
    public static final int color_dddddd = 2131100009;
    public static final int color_f5f5f5 = 2131100013;
    public static final int color_f8f8f8 = 2131100016;
    public static final int color_white = 2131100031;
    public static final int color_white10 = 2131100032;
    public static final int color_white15 = 2131100033;
    public static final int color_white20 = 2131100034;
    public static final int color_white25 = 2131100035;
    public static final int color_white30 = 2131100036;
    public static final int color_white35 = 2131100037;
    public static final int color_white40 = 2131100038;
    /**
     * The order is by characters, not by number, so color_white5 (2131100039) comes after
     * color_white40 (2131100038) and before color_white55 (2131100040).
     */
    public static final int color_white5 = 2131100039;
    public static final int color_white55 = 2131100040;
    public static final int color_white60 = 2131100041;
    public static final int color_white70 = 2131100042;
    public static final int color_white80 = 2131100043;
    public static final int color_white90 = 2131100044;
    public static final int default_shadow_color = 2131100077;
    public static final int default_shadowback_color = 2131100078;
    public static final int mui_config_color_separator = 2131100258;
    public static final int toast_error_bg = 2131100361;
    public static final int toast_error_border = 2131100362;
    public static final int toast_success_bg = 2131100363;
    public static final int toast_success_border = 2131100364;
    public static final int toast_text_title = 2131100365;

    private R$color() {
    }
}
