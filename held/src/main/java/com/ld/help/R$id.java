/*
 * Integer identifiers for views, one int constant per name, listed in ascending value order with
 * names in alphabetical order. Because each field is a compile-time constant, it can serve as a
 * case label in a switch, and every caller holds an inlined copy of the number.
 */
package com.ld.help;

public final class R$id {
    /**
     * Article-related ids begin here: back buttons, banner, bottom bar and content area.
     */
    public static final int adapt_article_ad_container = 2131427434;
    public static final int aiv_article_back = 2131427440;
    public static final int aiv_game_back = 2131427441;
    public static final int art_banner_container = 2131427914;
    public static final int article_bottom_container = 2131427915;
    public static final int article_content_container = 2131427916;
    public static final int article_input_hint = 2131427917;
    /**
     * The like and message counts and icons are four separate ids, so a counter and its icon are
     * addressed independently.
     */
    public static final int article_like_count = 2131427918;
    public static final int article_like_icon = 2131427919;
    public static final int article_msg_count = 2131427920;
    public static final int article_msg_icon = 2131427921;
    public static final int article_root = 2131427922;
    public static final int article_text_bg = 2131427923;
    /**
     * banner_app_bar, art_banner_container and disc_banner hold different values despite similar
     * names.
     */
    public static final int banner_app_bar = 2131427949;
    /**
     * Change-device ids start here, and more follow under the fl_, rcl_, rtv_, rv_ and tv_
     * prefixes, because the list is sorted by name rather than by screen.
     */
    public static final int btn_immediately_change = 2131428084;
    public static final int change_bottom_container = 2131428140;
    public static final int cl_article_title = 2131428177;
    public static final int cl_disc_banner_container = 2131428188;
    public static final int cl_game_title = 2131428193;
    /**
     * Short generic names such as content, icon, name and time sit among screen-specific ones, so
     * check which one a caller uses before renaming it.
     */
    public static final int content = 2131428281;
    public static final int continuous = 2131428286;
    public static final int cover = 2131428298;
    /**
     * Discovery ids: refresh, banner and loading.
     */
    public static final int disc_article_refresh = 2131428361;
    public static final int disc_banner = 2131428362;
    public static final int disc_loading = 2131428363;
    public static final int fl_change_device_item = 2131428520;
    public static final int fl_change_device_result = 2131428521;
    public static final int fl_new_card_type_mantle = 2131428537;
    public static final int group_area_container = 2131428593;
    public static final int group_bottom = 2131428595;
    public static final int header_article_author = 2131428634;
    public static final int header_article_time = 2131428635;
    public static final int header_article_title = 2131428636;
    public static final int icon = 2131428664;
    public static final int icon_iv = 2131428674;
    public static final int ig_card_type = 2131428683;
    public static final int ig_new_card_type = 2131428685;
    public static final int ig_select_desc = 2131428689;
    public static final int ip_type = 2131428814;
    /**
     * Feedback ids appear under item_ here and under pop_feedback_ further down, because
     * alphabetical order splits them.
     */
    public static final int item_comment_feedback_container = 2131428820;
    public static final int item_feedback_text = 2131428831;
    public static final int item_list_game_icon_preview = 2131428839;
    public static final int itemlist_new_card_type_container = 2131428855;
    public static final int itemlist_tutorial_read_count = 2131428858;
    public static final int itemlist_tutorial_read_icon = 2131428859;
    public static final int itemlist_tutorial_title = 2131428860;
    public static final int iv_arrow_right = 2131428892;
    public static final int iv_commodity_empty = 2131428914;
    public static final int iv_is_new = 2131429008;
    /**
     * iv_new_icon and iv_origin_icon pair with the rtv_new_/rtv_origin_ and tv_new_/tv_origin_ ids
     * lower down, and each new or origin variant is a separate value.
     */
    public static final int iv_new_icon = 2131429040;
    public static final int iv_origin_icon = 2131429048;
    public static final int iv_type = 2131429116;
    /**
     * The line_ ids differ only in suffix (bottom, center, device, root_view), and a wrong suffix
     * still compiles, so check the name against the layout.
     */
    public static final int line_1 = 2131429241;
    public static final int line_2 = 2131429242;
    public static final int line_back_bottom = 2131429246;
    public static final int line_back_center = 2131429247;
    public static final int line_face_book_bottom = 2131429253;
    public static final int line_face_book_center = 2131429254;
    public static final int line_new_device = 2131429261;
    public static final int line_old_device = 2131429262;
    public static final int line_root_view = 2131429266;
    public static final int ll_area_container = 2131429307;
    public static final int ll_name = 2131429359;
    public static final int llc_article_container = 2131429414;
    public static final int mrs_address_view = 2131429527;
    public static final int name = 2131429572;
    public static final int name_tv = 2131429573;
    /**
     * Popup ids: feedback title, list and send; interested list; close button and title.
     */
    public static final int pop_feedback_interested_title = 2131429707;
    public static final int pop_feedback_list = 2131429708;
    public static final int pop_feedback_send = 2131429709;
    public static final int pop_feedback_title = 2131429710;
    public static final int pop_interested_list = 2131429713;
    public static final int pop_iv_close = 2131429714;
    public static final int pop_tv_title = 2131429808;
    /**
     * The three price ids are not consecutive numbers (…854, …860, …870), so never derive one from
     * another by arithmetic.
     */
    public static final int price_balance = 2131429854;
    public static final int price_deduction = 2131429860;
    public static final int price_total = 2131429870;
    public static final int progress_bar = 2131429877;
    /**
     * rcl_new_device (2131429919) and rv_new_device (2131430215) are different values, so similar
     * names do not mean the same view.
     */
    public static final int rcl_new_device = 2131429919;
    public static final int rcl_origin_device = 2131429922;
    public static final int rcl_total_container = 2131429930;
    public static final int riv_game_item = 2131430004;
    public static final int rl_root = 2131430057;
    public static final int rtv_new_area = 2131430148;
    public static final int rtv_new_os = 2131430149;
    public static final int rtv_origin_area = 2131430151;
    public static final int rtv_origin_os = 2131430152;
    public static final int rtv_subs_no_support_tips = 2131430168;
    /**
     * rv_ ids: article list, change-device result list, device list, game list and new-device
     * list.
     */
    public static final int rv_article = 2131430189;
    public static final int rv_change_device_result = 2131430192;
    public static final int rv_device = 2131430198;
    public static final int rv_game_list = 2131430206;
    public static final int rv_new_device = 2131430215;
    public static final int time = 2131430471;
    public static final int time_ll = 2131430472;
    public static final int to_bottom_center = 2131430487;
    public static final int to_bottom_home = 2131430488;
    public static final int top_bar = 2131430493;
    /**
     * The tv_ ids form the largest group; names such as tv_change_message and tv_change_rule sit
     * together only through sorting.
     */
    public static final int tv_article_comment_count = 2131430555;
    public static final int tv_back_home_refresh = 2131430573;
    public static final int tv_balance_title = 2131430578;
    public static final int tv_card_type_name = 2131430599;
    public static final int tv_change_device_failed_number = 2131430602;
    public static final int tv_change_message = 2131430603;
    public static final int tv_change_rule = 2131430604;
    public static final int tv_device_area = 2131430661;
    public static final int tv_empty_hint = 2131430684;
    public static final int tv_new_count_name = 2131430810;
    public static final int tv_new_device_set_meal = 2131430814;
    public static final int tv_old_device_id = 2131430838;
    public static final int tv_old_device_name = 2131430839;
    public static final int tv_origin_count_name = 2131430847;
    public static final int tv_os_full_name = 2131430853;
    public static final int tv_pay_button = 2131430861;
    public static final int tv_read_number = 2131430918;
    public static final int tv_same_set_meal_change_once = 2131430941;
    public static final int tv_title = 2131431029;
    public static final int view_bottom_line = 2131431163;
    public static final int view_empty = 2131431173;
    public static final int view_head_line = 2131431175;
    public static final int view_line = 2131431185;
    /**
     * The list closes with yun_upload_tab, whose value 2131431990 jumps well past
     * wv_game_container at 2131431286.
     */
    public static final int viewpager = 2131431223;
    public static final int web_error_layout = 2131431245;
    public static final int wv_game_container = 2131431286;
    public static final int yun_upload_tab = 2131431990;

    /**
     * The private constructor means the class cannot be instantiated from outside.
     */
    private R$id() {}
}
