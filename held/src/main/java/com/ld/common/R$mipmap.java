/*
 * Holds the Android resource identifiers for the mipmap images of the com.ld.common package, one
 * public static final int per image, so other code can name an image by field instead of by
 * number. Each value is an int that resource-loading calls such as Resources.getDrawable or
 * ImageView.setImageResource accept, and the class has no logic of its own. Because every field is
 * a constant expression, Java copies its value into referring classes at compile time, so a
 * changed value here reaches those classes only when they are recompiled.
 */
package com.ld.common;

public final class R$mipmap {
    /**
     * Values are resource IDs meant to be read through the field name. Copying a number as a
     * literal ties code to one build's assignment, because IDs can change when resources are added
     * or removed.
     */
    public static final int bg_bottom_pay = 2131755008;

    public static final int dialog_tip = 2131755016;

    public static final int home_replenishment = 2131755017;

    public static final int ic_change_device_more = 2131755022;

    public static final int ic_check_select = 2131755023;

    public static final int ic_check_unselect = 2131755024;

    public static final int ic_discovery_cloud_disk = 2131755026;

    public static final int ic_discovery_root = 2131755030;

    public static final int ic_google_pay = 2131755035;

    public static final int ic_history = 2131755040;

    /**
     * ic_launcher and ic_launcher_round follow the Android naming pair for a square and a round
     * launcher icon. They are separate identifiers, so replacing one image leaves the other
     * unchanged.
     */
    public static final int ic_launcher = 2131755053;

    public static final int ic_launcher_round = 2131755056;

    public static final int ic_line = 2131755058;

    public static final int ic_mine_card_transfer = 2131755073;

    /**
     * Fields from here through ic_mine_recharge_wechatpay share the ic_mine_recharge_ prefix.
     * Their values rise with the field order but have gaps, for example 2131755093 to 2131755094
     * and then 2131755096, so no ID may be computed from another by adding an offset.
     */
    public static final int ic_mine_recharge_9pay = 2131755080;

    public static final int ic_mine_recharge__pay_paymaya = 2131755081;

    public static final int ic_mine_recharge_alipay = 2131755082;

    public static final int ic_mine_recharge_amepay = 2131755083;

    public static final int ic_mine_recharge_bca = 2131755084;

    public static final int ic_mine_recharge_bdt = 2131755085;

    public static final int ic_mine_recharge_boletofast = 2131755086;

    public static final int ic_mine_recharge_boost = 2131755087;

    public static final int ic_mine_recharge_caixa = 2131755088;

    public static final int ic_mine_recharge_credit_card = 2131755089;

    public static final int ic_mine_recharge_dana = 2131755090;

    public static final int ic_mine_recharge_doku = 2131755091;

    public static final int ic_mine_recharge_dragonpay = 2131755092;

    public static final int ic_mine_recharge_electronic_wallet = 2131755093;

    public static final int ic_mine_recharge_enets = 2131755094;

    public static final int ic_mine_recharge_goole_pay = 2131755096;

    public static final int ic_mine_recharge_gopay = 2131755097;

    public static final int ic_mine_recharge_haipay = 2131755098;

    public static final int ic_mine_recharge_kakao = 2131755100;

    public static final int ic_mine_recharge_line_pay = 2131755101;

    public static final int ic_mine_recharge_linkaja = 2131755102;

    public static final int ic_mine_recharge_my_card = 2131755104;

    public static final int ic_mine_recharge_naver_pay = 2131755105;

    public static final int ic_mine_recharge_nlwallet = 2131755106;

    public static final int ic_mine_recharge_onlinebank = 2131755107;

    public static final int ic_mine_recharge_ovo = 2131755108;

    public static final int ic_mine_recharge_pagseguro = 2131755109;

    public static final int ic_mine_recharge_pay_fpx = 2131755110;

    public static final int ic_mine_recharge_pay_gcash = 2131755111;

    public static final int ic_mine_recharge_pay_grabpay = 2131755112;

    public static final int ic_mine_recharge_pay_pal = 2131755113;

    public static final int ic_mine_recharge_pay_shopeepay = 2131755114;

    public static final int ic_mine_recharge_pay_touch_ewallet = 2131755115;

    public static final int ic_mine_recharge_pay_truemoney = 2131755116;

    public static final int ic_mine_recharge_payco = 2131755117;

    public static final int ic_mine_recharge_paynow = 2131755118;

    public static final int ic_mine_recharge_picpay = 2131755119;

    public static final int ic_mine_recharge_pix = 2131755120;

    public static final int ic_mine_recharge_point_card = 2131755121;

    public static final int ic_mine_recharge_prompt = 2131755122;

    public static final int ic_mine_recharge_rabbitline = 2131755123;

    public static final int ic_mine_recharge_samsung = 2131755124;

    public static final int ic_mine_recharge_shopee = 2131755125;

    public static final int ic_mine_recharge_ssg = 2131755126;

    public static final int ic_mine_recharge_taiwan_pay = 2131755127;

    public static final int ic_mine_recharge_toss = 2131755128;

    public static final int ic_mine_recharge_wechatpay = 2131755129;

    public static final int ic_mine_taiwan_credit_card = 2131755131;

    /**
     * The ascending and descending order images are two distinct IDs rather than one image drawn
     * two ways, so a caller showing either direction must pass the matching field.
     */
    public static final int ic_right_ascending_order = 2131755139;

    public static final int ic_right_descending_order = 2131755140;

    public static final int ic_topbar_left_back = 2131755151;

    public static final int ic_transfer_error = 2131755152;

    public static final int ic_transfer_suc = 2131755153;

    public static final int ic_upload_down = 2131755154;

    public static final int ic_upload_up = 2131755155;

    public static final int trans_facebook = 2131755162;

    /**
     * The private constructor blocks instantiation; every member is static and is read through the
     * class name.
     */
    private R$mipmap() {
    }
}
