/*
 * Holds int identifiers for array resources in the com.ld.obdeza package, so code can name each
 * array by a constant and look it up through Android Resources.
 */
package com.ld.obdeza;

public final class R$array {
    /**
     * Each value is an opaque resource identifier to pass to a Resources lookup such as
     * obtainTypedArray or getIntArray, and arithmetic or comparison on it carries no meaning.
     */
    public static final int bug_title_bg = 2130903067;
    public static final int buy_btn_bg = 2130903068;
    public static final int discount_flag_gift = 2130903071;
    public static final int discount_flag_subs = 2130903072;
    public static final int evip_style_bg = 2130903073;
    public static final int kvip_desc_overlay_bg = 2130903074;
    public static final int kvip_style_bg = 2130903075;
    public static final int kvip_style_bg1 = 2130903076;
    public static final int kvip_style_bg2 = 2130903077;
    public static final int mvip_desc_overlay_bg = 2130903078;
    public static final int mvip_style_bg2 = 2130903079;
    public static final int pay_shadow_gradient = 2130903082;
    public static final int svip_style_bg = 2130903084;
    public static final int vip_desc_overlay_bg = 2130903085;
    public static final int vip_style_bg = 2130903086;
    public static final int vip_style_bg1 = 2130903087;
    public static final int vip_style_bg2 = 2130903088;
    public static final int xvip_desc_overlay_bg = 2130903089;
    public static final int xvip_style_bg = 2130903090;
    public static final int xvip_style_bg2 = 2130903091;

    /**
     * The private constructor blocks instantiation, so the class serves only as a holder of static
     * constants.
     */
    private R$array() {
    }
}
