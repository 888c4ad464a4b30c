/*
 * Maps each view id name to a fixed int that Android's view lookup and layout APIs accept; the
 * class only holds constants and cannot be instantiated from outside. Values strictly increase in
 * the same order as the names, so every value is distinct within this class. Each field is a
 * static final int with a constant initializer, so Java copies the number into any class that
 * reads it. Code compiled against an old value keeps that value until it is recompiled.
 */
package com.ld.pay;

/**
 * Every field is a plain int, so the compiler cannot tell an id from a layout, color or string
 * value; passing one where another kind is expected still type-checks but looks up the wrong
 * resource.
 */
public final class R$id {
    /**
     * Names are used exactly as declared, mixed case included; Java identifiers are
     * case-sensitive, so each spelling here is a separate constant.
     */
    public static final int actual_priceView = 2131427427;
    /**
     * Values are not contiguous: this one is 520 above the previous entry, so code must never
     * derive one id from another by arithmetic.
     */
    public static final int banlanceView = 2131427947;
    /**
     * bottom is its own constant and shares nothing with any other name that contains the same
     * word.
     */
    public static final int bottom = 2131428006;
    public static final int btn_confirm = 2131428074;
    public static final int btn_left = 2131428085;
    public static final int btn_pay = 2131428088;
    public static final int btn_right = 2131428096;
    public static final int cl_transfer_title = 2131428223;
    public static final int device_line = 2131428347;
    public static final int edit_input = 2131428403;
    public static final int engine_comm_banner_img = 2131428429;
    public static final int et_amount = 2131428434;
    public static final int et_search = 2131428455;
    public static final int et_transfer_amount = 2131428462;
    public static final int et_transfer_payee_id = 2131428463;
    public static final int et_transfer_remark = 2131428464;
    public static final int fl_action_bar = 2131428517;
    public static final int fl_content = 2131428522;
    public static final int frameLayout = 2131428577;
    public static final int ig_more = 2131428684;
    public static final int ig_new_device = 2131428686;
    public static final int ig_old_device = 2131428687;
    public static final int ig_pay_type = 2131428688;
    public static final int item_list_pay_group = 2131428840;
    /**
     * Shares its name with R$layout.itemlist_security_pwd but holds a different value (2131428857
     * here, 2131624624 there), so the two are not interchangeable even though either compiles
     * anywhere an int is taken.
     */
    public static final int itemlist_security_pwd = 2131428857;
    public static final int iv_add_device = 2131428879;
    public static final int iv_back = 2131428894;
    public static final int iv_bill = 2131428895;
    public static final int iv_checked = 2131428906;
    public static final int iv_custom = 2131428924;
    public static final int iv_icon = 2131428994;
    public static final int iv_item_list_record_type = 2131429009;
    public static final int iv_location = 2131429019;
    public static final int iv_pay_type = 2131429050;
    public static final int iv_pay_way_google = 2131429051;
    public static final int iv_question = 2131429066;
    public static final int iv_search = 2131429077;
    /**
     * iv_transfer through iv_transfer_result_icon take six consecutive values, 2131429108 to
     * 2131429113, only because their names sort next to each other; none should be computed from
     * iv_transfer plus an offset.
     */
    public static final int iv_transfer = 2131429108;
    public static final int iv_transfer_back = 2131429109;
    public static final int iv_transfer_confirm_icon = 2131429110;
    public static final int iv_transfer_payee_id_close = 2131429111;
    public static final int iv_transfer_record = 2131429112;
    public static final int iv_transfer_result_icon = 2131429113;
    public static final int iv_type = 2131429116;
    public static final int iv_warning_close = 2131429121;
    public static final int iv_warning_icon = 2131429122;
    /**
     * The four iv_webp constants are consecutive (2131429126 to 2131429129) for the same sorting
     * reason and have no other link.
     */
    public static final int iv_webp_close = 2131429126;
    public static final int iv_webp_logo = 2131429127;
    public static final int iv_webp_market = 2131429128;
    public static final int iv_webp_status = 2131429129;
    public static final int iv_yun = 2131429154;
    /**
     * line, line_area_to_os and line_location share a prefix yet are three separate ids;
     * line_area_to_os sits six values above line.
     */
    public static final int line = 2131429238;
    public static final int line_area_to_os = 2131429244;
    public static final int line_location = 2131429260;
    public static final int ll_container = 2131429321;
    public static final int ll_input = 2131429346;
    public static final int ll_pay = 2131429368;
    public static final int ll_pay_type = 2131429369;
    public static final int ll_price = 2131429373;
    public static final int ll_real_pay = 2131429387;
    public static final int ll_top_bar = 2131429408;
    /**
     * pop_payment_close to pop_payment_title run 2131429778 to 2131429781, then a gap of twelve
     * comes before pop_rtv_transfer_cancel, another sign that the spacing between ids means
     * nothing.
     */
    public static final int pop_payment_close = 2131429778;
    public static final int pop_payment_confirm = 2131429779;
    public static final int pop_payment_content = 2131429780;
    public static final int pop_payment_title = 2131429781;
    public static final int pop_rtv_transfer_cancel = 2131429793;
    public static final int pop_rtv_transfer_confirm = 2131429794;
    public static final int pop_security_input_title = 2131429797;
    public static final int pop_security_input_view = 2131429798;
    public static final int pop_transfer_line1 = 2131429801;
    public static final int pop_transfer_tv_amount = 2131429802;
    public static final int pop_tv_payee_text = 2131429806;
    public static final int pop_tv_transfer_unit = 2131429809;
    public static final int present_container = 2131429834;
    /**
     * priceOtherUnit (2131429852) and priceView (2131429853) come before price_current_balance
     * (2131429859) because in this ordering an uppercase letter sorts before the underscore.
     */
    public static final int priceOtherUnit = 2131429852;
    public static final int priceView = 2131429853;
    public static final int price_current_balance = 2131429859;
    public static final int price_get_balance = 2131429864;
    public static final int pv_change_device_total = 2131429899;
    public static final int pv_device_total = 2131429900;
    public static final int r_view = 2131429903;
    public static final int rcl_payee_id_container = 2131429923;
    public static final int rcl_security_container = 2131429927;
    public static final int rcl_security_root = 2131429928;
    public static final int rcl_transfer_amount_container = 2131429931;
    public static final int rcl_transfer_card_container = 2131429932;
    public static final int rcl_transfer_mark_container = 2131429933;
    public static final int rcl_webp_container = 2131429934;
    public static final int rcy_transfer_record = 2131429945;
    /**
     * recycleView and the next constant, recycleview, differ only in the case of one letter and
     * hold different values (2131429956 and 2131429959); a lookup with the wrong one returns a
     * different view, or null when that id is absent from the inflated layout.
     */
    public static final int recycleView = 2131429956;
    public static final int recycleview = 2131429959;
    public static final int refreshView = 2131429962;
    public static final int rl_buy_device_status = 2131430014;
    public static final int rl_change_device_status = 2131430016;
    public static final int rl_date_and_amount = 2131430024;
    public static final int rl_pay_type = 2131430048;
    public static final int rl_reward_container = 2131430056;
    public static final int rtv_transfer_confirm = 2131430170;
    public static final int rtv_transfer_next = 2131430171;
    public static final int rtv_transfer_result_again = 2131430172;
    public static final int rtv_transfer_result_back = 2131430173;
    public static final int rtv_transfer_tips = 2131430174;
    public static final int rtv_webp_facebook = 2131430181;
    /**
     * rv_google_pay, rv_pay_type, rv_recharge and rv_recharge_price are separate ids; only the
     * last two are consecutive, at 2131430226 and 2131430227.
     */
    public static final int rv_google_pay = 2131430208;
    public static final int rv_pay_type = 2131430218;
    public static final int rv_recharge = 2131430226;
    public static final int rv_recharge_price = 2131430227;
    public static final int tbl_transfer_confirm_title = 2131430440;
    public static final int tbl_transfer_result_title = 2131430441;
    /**
     * top_bar and ll_top_bar are separate ids (2131430493 and 2131429408); a word shared by two
     * names does not make them the same view.
     */
    public static final int top_bar = 2131430493;
    public static final int tv_amount = 2131430551;
    public static final int tv_balance = 2131430574;
    public static final int tv_balance_price = 2131430577;
    public static final int tv_buy_attention = 2131430588;
    public static final int tv_cancel = 2131430592;
    public static final int tv_confirm = 2131430624;
    public static final int tv_confirm_area = 2131430626;
    public static final int tv_corner_marker = 2131430633;
    public static final int tv_date = 2131430656;
    public static final int tv_desc = 2131430659;
    public static final int tv_device_total = 2131430667;
    public static final int tv_google_price = 2131430739;
    public static final int tv_hint = 2131430750;
    /**
     * The sub_val and subtitle constants sort by their full names, so all three sub_val ids
     * (2131430763 to 2131430765) come before all three subtitle ids (2131430766 to 2131430768);
     * pairing sub_valN with subtitleN must go by the digit, not by position in this list.
     */
    public static final int tv_item_list_record_sub_val1 = 2131430763;
    public static final int tv_item_list_record_sub_val2 = 2131430764;
    public static final int tv_item_list_record_sub_val3 = 2131430765;
    public static final int tv_item_list_record_subtitle1 = 2131430766;
    public static final int tv_item_list_record_subtitle2 = 2131430767;
    public static final int tv_item_list_record_subtitle3 = 2131430768;
    public static final int tv_item_list_record_title = 2131430769;
    public static final int tv_local_amount = 2131430785;
    public static final int tv_location = 2131430789;
    /**
     * tv_new_device and its _area and _count variants take three consecutive values, and the
     * tv_old_device trio matches that pattern at 2131430835 to 2131430837; each of the six is a
     * distinct id.
     */
    public static final int tv_new_device = 2131430811;
    public static final int tv_new_device_area = 2131430812;
    public static final int tv_new_device_count = 2131430813;
    public static final int tv_new_deviec_os_type = 2131430815;
    public static final int tv_note = 2131430826;
    public static final int tv_old_device = 2131430835;
    public static final int tv_old_device_area = 2131430836;
    public static final int tv_old_device_count = 2131430837;
    public static final int tv_old_deviec_os_type = 2131430840;
    public static final int tv_only_usd = 2131430841;
    public static final int tv_order_id = 2131430845;
    public static final int tv_os_type = 2131430854;
    public static final int tv_pay = 2131430859;
    public static final int tv_pay_method = 2131430862;
    public static final int tv_pay_type = 2131430865;
    public static final int tv_pay_way_name = 2131430866;
    public static final int tv_present_price = 2131430891;
    public static final int tv_price = 2131430893;
    public static final int tv_price_1 = 2131430894;
    public static final int tv_real_pay = 2131430919;
    public static final int tv_recharge_type = 2131430921;
    public static final int tv_time = 2131431023;
    public static final int tv_title = 2131431029;
    public static final int tv_title_tip = 2131431030;
    public static final int tv_total_price = 2131431036;
    /**
     * tv_transf_confirm_subtitle1 sorts by its own name, so it sits ten values below
     * tv_transfer_confirm_subtitle2 rather than next to it; references must use this exact name.
     */
    public static final int tv_transf_confirm_subtitle1 = 2131431039;
    public static final int tv_transfer = 2131431040;
    public static final int tv_transfer_account_tips = 2131431041;
    public static final int tv_transfer_amount = 2131431042;
    public static final int tv_transfer_amount_tips = 2131431043;
    public static final int tv_transfer_amount_title = 2131431044;
    public static final int tv_transfer_amount_unit = 2131431045;
    public static final int tv_transfer_confirm_amount = 2131431046;
    public static final int tv_transfer_confirm_payee_id = 2131431047;
    public static final int tv_transfer_confirm_remarks = 2131431048;
    public static final int tv_transfer_confirm_subtitle2 = 2131431049;
    public static final int tv_transfer_confirm_subtitle3 = 2131431050;
    public static final int tv_transfer_description = 2131431051;
    public static final int tv_transfer_id = 2131431052;
    public static final int tv_transfer_payee_title = 2131431054;
    public static final int tv_transfer_result_content = 2131431055;
    public static final int tv_transfer_result_order_id = 2131431056;
    public static final int tv_transfer_result_subtitle = 2131431057;
    /**
     * tv_transfer_sp1 to tv_transfer_sp4 are consecutive, 2131431058 to 2131431061, but code that
     * walks them should name all four constants rather than count up from the first.
     */
    public static final int tv_transfer_sp1 = 2131431058;
    public static final int tv_transfer_sp2 = 2131431059;
    public static final int tv_transfer_sp3 = 2131431060;
    public static final int tv_transfer_sp4 = 2131431061;
    public static final int tv_transfer_time = 2131431062;
    public static final int tv_transfer_tip = 2131431063;
    public static final int tv_unit_price = 2131431071;
    public static final int tv_wallet_amount = 2131431084;
    public static final int tv_wallet_balance = 2131431085;
    public static final int tv_wallet_title = 2131431087;
    /**
     * The four tv_warning ids sort as content, left_text, right_text, title, which is also their
     * value order; code should not assume title comes first.
     */
    public static final int tv_warning_content = 2131431088;
    public static final int tv_warning_left_text = 2131431089;
    public static final int tv_warning_right_text = 2131431090;
    public static final int tv_warning_title = 2131431091;
    public static final int tv_webp_details = 2131431094;
    public static final int tv_webp_product_name = 2131431095;
    public static final int tv_webp_status_text = 2131431096;
    public static final int tv_webp_title = 2131431097;
    public static final int tv_yun_name = 2131431120;
    public static final int tv_yun_num = 2131431121;
    public static final int view_btn_line = 2131431165;
    public static final int view_divider_1 = 2131431171;
    public static final int view_divider_2 = 2131431172;
    public static final int view_item_list_record_line = 2131431180;
    public static final int view_line = 2131431185;
    public static final int view_line_new_device = 2131431188;
    public static final int view_line_old_device = 2131431189;
    public static final int view_security_pwd = 2131431196;
    public static final int view_security_pwd_list = 2131431197;
    public static final int view_transfer_amount_line = 2131431209;
    public static final int view_transfer_confirm_line = 2131431210;
    public static final int view_wallet_line = 2131431217;
    /**
     * The nine wallet constants from wallet_banner to wallet_head_view_stub hold the consecutive
     * values 2131431234 to 2131431242.
     */
    public static final int wallet_banner = 2131431234;
    public static final int wallet_head_bg = 2131431235;
    public static final int wallet_head_card_container = 2131431236;
    public static final int wallet_head_device = 2131431237;
    public static final int wallet_head_price = 2131431238;
    public static final int wallet_head_price_title = 2131431239;
    public static final int wallet_head_record = 2131431240;
    public static final int wallet_head_transfer = 2131431241;
    public static final int wallet_head_view_stub = 2131431242;
    /**
     * wv_month and wv_year are the last and largest values in the class, at 2131431287 and
     * 2131431288.
     */
    public static final int wv_month = 2131431287;
    public static final int wv_year = 2131431288;

    /**
     * The constructor is private and empty, so code outside this class cannot create an instance;
     * fields are read through the class name.
     */
    private R$id() {
    }
}
