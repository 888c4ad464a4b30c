/*
 * Maps array resource names to int IDs, all under type byte 0x03, for calls such as
 * Resources.obtainTypedArray.
 */
package com.ld.common;

public final class R$array {
    private R$array() {}

    public static final int array_cloud_disk = 0x7f030004;
    public static final int common_buy_component = 0x7f03001d;
    public static final int common_guide_bg = 0x7f03001e;
    public static final int newbie_buy_selected_bg = 0x7f030028;
    public static final int newbie_buy_unselected_bg = 0x7f030029;
}
