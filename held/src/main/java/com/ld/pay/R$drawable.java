/*
 * Holds int constants naming drawable resources for Android image and background calls; it has
 * only fields and a private constructor. Values rise with the alphabetical order of the names.
 */
package com.ld.pay;

public final class R$drawable {
    public static final int bg_new_transfer = 2131231275;
    public static final int change_device_arrows_bottom = 2131231476;
    public static final int ic_add_device = 2131231792;
    public static final int ic_bill = 2131231802;
    public static final int ic_launcher_background = 2131231960;
    public static final int ic_launcher_foreground = 2131231961;
    public static final int ic_location = 2131231964;
    /**
     * ic_pay_record_buy through ic_pay_system_gift hold seven consecutive values only because
     * their names sort together; no code should pick an icon by adding an offset to one of them.
     */
    public static final int ic_pay_record_buy = 2131232042;
    public static final int ic_pay_record_renew = 2131232043;
    public static final int ic_pay_record_transfer_from = 2131232044;
    public static final int ic_pay_record_transfer_to = 2131232045;
    public static final int ic_pay_record_wallet = 2131232046;
    public static final int ic_pay_system_deduction = 2131232047;
    public static final int ic_pay_system_gift = 2131232048;
    public static final int ic_recharge_corner = 2131232086;
    public static final int ic_recharge_corner_select = 2131232087;
    public static final int ic_transfer = 2131232155;
    public static final int ic_transfer_confirm_icon = 2131232156;
    public static final int ic_transfer_record = 2131232157;
    public static final int ic_wallet_add_device_ico = 2131232165;
    public static final int ic_wallet_bg = 2131232166;
    public static final int ic_wallet_card_bg = 2131232167;
    public static final int ic_wallet_record_ico = 2131232169;
    public static final int ic_wallet_transfer_ico = 2131232170;
    public static final int ic_webp_failed = 2131232173;
    public static final int ic_webp_market = 2131232174;
    public static final int shape_img_white_pressed = 2131232460;

    /**
     * Private, so the class is never instantiated and every use goes through its static fields.
     */
    private R$drawable() {
    }
}
