/*
 * Maps animation resource names to their int IDs for Android calls such as
 * AnimationUtils.loadAnimation and Activity.overridePendingTransition. Each ID follows the Android
 * layout of package byte, type byte and 16-bit entry: anim_in, 0x7f01000f, splits into package
 * 0x7f, type 0x01 and entry 15, and every field here carries type 0x01.
 */
package com.ld.common;

public final class R$anim {
    /**
     * With the constructor private, nothing outside the class can create an instance, so it serves
     * only as a holder of constants.
     */
    private R$anim() {}

    public static final int anim_in = 0x7f01000f;
    public static final int anim_out = 0x7f010010;
    public static final int anim_pop = 0x7f010011;
    public static final int bootom_anim_enter = 0x7f010017;
    public static final int bottom_anim_exit = 0x7f010018;
    public static final int dialog_enter = 0x7f010029;
    public static final int dialog_out = 0x7f01002b;
    public static final int in_bottom = 0x7f01002e;
    public static final int in_from_left = 0x7f01002f;
    public static final int in_from_right = 0x7f010030;
    public static final int out_bottom = 0x7f010035;
    public static final int out_to_left = 0x7f010036;
    public static final int out_to_right = 0x7f010037;
    public static final int push_scale_in = 0x7f010048;
    public static final int push_scale_out = 0x7f010049;
    public static final int slide_in_bottom = 0x7f01004a;
    public static final int slide_out_bottom = 0x7f01004b;
    public static final int top_in = 0x7f01004c;
    public static final int top_out = 0x7f01004d;
    public static final int update_app_window_in = 0x7f01004e;
    public static final int update_app_window_out = 0x7f01004f;
}
