/*
 * Holds int constants naming drawable entries, in ASCII name order with rising values; the class
 * is never instantiated.
 */
package com.ld.base;

public final class R$drawable {
    public static final int bg_toast_bottom_right = 2131231316;
    public static final int bg_toast_error = 2131231317;
    public static final int bg_toast_success = 2131231318;
    public static final int ic_common_green_success = 2131231847;
    public static final int ic_gallery = 2131231898;
    public static final int ic_gray_arrow_right = 2131231906;
    public static final int ic_square_close = 2131232129;
    public static final int ic_toast_error = 2131232153;
    public static final int ic_topbar_left_back = 2131232154;
    public static final int ld_loading_black = 2131232263;
    /**
     * The eight ld_user_data_loading frames take the consecutive values 2131232276 to 2131232283,
     * so frame n equals ld_user_data_loading_1 plus n minus 1.
     */
    public static final int ld_user_data_loading_1 = 2131232276;
    public static final int ld_user_data_loading_2 = 2131232277;
    public static final int ld_user_data_loading_3 = 2131232278;
    public static final int ld_user_data_loading_4 = 2131232279;
    public static final int ld_user_data_loading_5 = 2131232280;
    public static final int ld_user_data_loading_6 = 2131232281;
    public static final int ld_user_data_loading_7 = 2131232282;
    public static final int ld_user_data_loading_8 = 2131232283;
    /**
     * qmui_icon_scroll_bar has the highest value here because its name sorts last.
     */
    public static final int qmui_icon_scroll_bar = 2131232405;

    private R$drawable() {
    }
}
