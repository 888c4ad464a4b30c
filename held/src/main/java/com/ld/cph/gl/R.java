package com.ld.cph.gl;

/**
 * Resource identifiers of the application.
 */
public final class R {

    private R() {
    }

    public static final class array {

        public static final int array_new_user_reward_bg = 2130903046;

        public static final int array_new_user_reward_btn = 2130903047;

        public static final int array_recall_activity_rule = 2130903048;

        public static final int array_recall_area = 2130903049;

        public static final int array_recall_discount = 2130903050;

        public static final int array_recall_price_bg = 2130903051;

        private array() {
        }
    }

    public static final class color {

        public static final int black = 2131099771;

        public static final int purple_200 = 2131100323;

        public static final int purple_500 = 2131100324;

        public static final int purple_700 = 2131100325;

        public static final int teal_200 = 2131100351;

        public static final int teal_700 = 2131100352;

        public static final int white = 2131100376;

        private color() {
        }
    }

    public static final class drawable {

        public static final int bg_splash = 2131231302;

        public static final int ic_acm_del = 2131231791;

        public static final int ic_evaluate_star = 2131231887;

        public static final int ic_launcher_background = 2131231960;

        public static final int ic_launcher_foreground = 2131231961;

        public static final int ic_login_change_icon = 2131231965;

        public static final int ic_marker_android = 2131231967;

        public static final int ic_marker_cpu = 2131231968;

        public static final int ic_marker_rom = 2131231969;

        public static final int ic_new_discover = 2131232022;

        public static final int ic_new_discover_ck = 2131232023;

        public static final int ic_new_mine = 2131232024;

        public static final int ic_new_mine_ck = 2131232025;

        public static final int ic_new_reward = 2131232027;

        public static final int ic_new_reward_ck = 2131232028;

        public static final int ic_new_user_gift_egg = 2131232029;

        public static final int ic_new_user_gift_egg_zh = 2131232030;

        public static final int ic_new_user_gift_egg_zh_hk = 2131232031;

        public static final int ic_new_user_reward_coin = 2131232032;

        public static final int ic_new_user_reward_fail = 2131232033;

        public static final int ic_new_user_reward_gift = 2131232034;

        public static final int ic_new_obdeza = 2131232035;

        public static final int ic_new_obdeza_ck = 2131232036;

        public static final int ic_qiyu_launcher = 2131232077;

        public static final int ic_recall_add = 2131232078;

        public static final int ic_recall_bg1 = 2131232079;

        public static final int ic_recall_bg2 = 2131232080;

        public static final int ic_recall_bg3 = 2131232081;

        public static final int ic_recall_buy_bg = 2131232082;

        public static final int ic_recall_equal = 2131232083;

        public static final int ic_recall_logo = 2131232084;

        public static final int ic_sort_selected = 2131232128;

        public static final int ic_tab_discovery_icon = 2131232145;

        public static final int ic_wel_reward_no_check = 2131232216;

        public static final int lib_update_app_info_bg = 2131232286;

        public static final int nim_default_img_failed = 2131232323;

        public static final int progress_bg = 2131232341;

        public static final int radiobutton_icon = 2131232413;

        public static final int selector_login_bg = 2131232423;

        public static final int shape_close_btn_bg = 2131232440;

        public static final int shape_login_normal = 2131232476;

        public static final int update_empty_bg = 2131232525;

        private drawable() {
        }
    }

    public static final class id {

        public static final int activity_main_bootomBar = 2131427425;

        public static final int bootom_navigation_view_help_iv = 2131427995;

        public static final int bootom_navigation_view_help_ll = 2131427996;

        public static final int bootom_navigation_view_help_tv = 2131427997;

        public static final int bootom_navigation_view_homeIv = 2131427998;

        public static final int bootom_navigation_view_home_ll = 2131427999;

        public static final int bootom_navigation_view_home_tv = 2131428000;

        public static final int bootom_navigation_view_meassage_tv = 2131428001;

        public static final int bootom_navigation_view_mine_cl = 2131428002;

        public static final int bootom_navigation_view_mine_iv = 2131428003;

        public static final int bootom_navigation_view_mine_ll = 2131428004;

        public static final int bootom_navigation_view_mine_tv = 2131428005;

        public static final int bottom_navigation_view_reward = 2131428012;

        public static final int bottom_navigation_view_reward_gif = 2131428013;

        public static final int bottom_navigation_view_reward_iv = 2131428014;

        public static final int bottom_navigation_view_reward_tv = 2131428015;

        public static final int btn_ignore = 2131428083;

        public static final int btn_ok = 2131428087;

        public static final int buy_now = 2131428114;

        public static final int cl_acm_title = 2131428173;

        public static final int current_price_container = 2131428304;

        public static final int divider_h = 2131428368;

        public static final int et_code = 2131428438;

        public static final int et_phone = 2131428450;

        public static final int et_pwd = 2131428452;

        public static final int et_pwd_new = 2131428453;

        public static final int fl_failed_container = 2131428528;

        public static final int fl_progress = 2131428540;

        public static final int former_name = 2131428562;

        public static final int former_price = 2131428563;

        public static final int former_unit = 2131428564;

        public static final int google_login_ll = 2131428588;

        public static final int group_new_user = 2131428611;

        public static final int guideline_center = 2131428624;

        public static final int guideline_horizontal_center = 2131428626;

        public static final int guideline_left = 2131428627;

        public static final int guideline_right = 2131428628;

        public static final int guideline_tab3_vertical_helper = 2131428629;

        public static final int guideline_tab4_vertical_helper = 2131428630;

        public static final int help_guide_line_horizontal = 2131428642;

        public static final int help_guide_line_vertical = 2131428643;

        public static final int imageButtonClose = 2131428697;

        public static final int iv_acm_back = 2131428876;

        public static final int iv_acm_third_arrow = 2131428877;

        public static final int iv_acm_third_icon = 2131428878;

        public static final int iv_clear_pwd = 2131428910;

        public static final int iv_close = 2131428912;

        public static final int iv_eggs_close = 2131428939;

        public static final int iv_eggs_icon = 2131428940;

        public static final int iv_email = 2131428941;

        public static final int iv_eye = 2131428947;

        public static final int iv_eye_new = 2131428948;

        public static final int iv_fb = 2131428951;

        public static final int iv_get_coin_bg = 2131428967;

        public static final int iv_get_coin_close = 2131428968;

        public static final int iv_get_failed_bg = 2131428969;

        public static final int iv_get_failed_close = 2131428970;

        public static final int iv_guide_close = 2131428983;

        public static final int iv_help_icon = 2131428991;

        public static final int iv_icon_coin = 2131429000;

        public static final int iv_inc_splash = 2131429003;

        public static final int iv_line = 2131429014;

        public static final int iv_listitem_acm_add_icon = 2131429015;

        public static final int iv_listitem_acm_check = 2131429016;

        public static final int iv_listitem_acm_del = 2131429017;

        public static final int iv_listitem_act_head = 2131429018;

        public static final int iv_login_logo = 2131429020;

        public static final int iv_m1 = 2131429022;

        public static final int iv_mobile = 2131429031;

        public static final int iv_reward_bg = 2131429071;

        public static final int iv_reward_gift = 2131429072;

        public static final int iv_tab1 = 2131429098;

        public static final int iv_tab2 = 2131429099;

        public static final int iv_tab2_float_layer = 2131429100;

        public static final int iv_tab3 = 2131429101;

        public static final int iv_tab4 = 2131429102;

        public static final int iv_tab4_corner_market = 2131429103;

        public static final int iv_top = 2131429107;

        public static final int line_hori = 2131429257;

        public static final int line_vertical = 2131429269;

        public static final int list_item_recall_area = 2131429279;

        public static final int list_item_recall_body_bg = 2131429280;

        public static final int list_item_recall_body_buy = 2131429281;

        public static final int list_item_recall_body_card = 2131429282;

        public static final int list_item_recall_iv_card_type = 2131429283;

        public static final int list_item_recall_tv_card_type = 2131429284;

        public static final int list_item_recall_tv_packet = 2131429285;

        public static final int listitem_recall_act_rule = 2131429287;

        public static final int listitem_recall_act_rule_title = 2131429288;

        public static final int listitem_recall_android = 2131429289;

        public static final int listitem_recall_cpu = 2131429290;

        public static final int listitem_recall_device_conf_container = 2131429291;

        public static final int listitem_recall_feedback_discord = 2131429292;

        public static final int listitem_recall_feedback_fb = 2131429293;

        public static final int listitem_recall_ram = 2131429294;

        public static final int listitem_recall_rom = 2131429295;

        public static final int listitem_recall_rule_container = 2131429296;

        public static final int ll_buttons = 2131429315;

        public static final int ll_code = 2131429318;

        public static final int ll_consult_me = 2131429320;

        public static final int ll_input = 2131429346;

        public static final int ll_phone = 2131429370;

        public static final int ll_privacy = 2131429375;

        public static final int ll_pwd = 2131429384;

        public static final int ll_pwd_new = 2131429385;

        public static final int ll_top = 2131429407;

        public static final int ll_update = 2131429409;

        public static final int login_agree_cb = 2131429434;

        public static final int login_contact_fb = 2131429435;

        public static final int login_include = 2131429436;

        public static final int login_or_row = 2131429437;

        public static final int login_social_row = 2131429438;

        public static final int main_viewpager = 2131429445;

        public static final int origin_a_month_price = 2131429624;

        public static final int origin_a_month_price_name = 2131429625;

        public static final int origin_add = 2131429626;

        public static final int origin_container = 2131429627;

        public static final int origin_equal = 2131429628;

        public static final int origin_former = 2131429629;

        public static final int origin_price = 2131429630;

        public static final int origin_price_marker = 2131429631;

        public static final int origin_unit = 2131429632;

        public static final int pbTestProcess = 2131429650;

        public static final int pop_get_reward_fail_guideline = 2131429711;

        public static final int pop_logout_cancel_another = 2131429730;

        public static final int pop_logout_cancel_give_up = 2131429731;

        public static final int pop_logout_cancel_shadow = 2131429732;

        public static final int pop_new_get_fail_close = 2131429766;

        public static final int pop_new_get_reward_amount = 2131429767;

        public static final int pop_new_get_reward_close = 2131429768;

        public static final int pop_new_get_reward_coin = 2131429769;

        public static final int pop_new_get_reward_container = 2131429770;

        public static final int pop_new_get_reward_content = 2131429771;

        public static final int pop_new_get_reward_guide = 2131429772;

        public static final int pop_new_get_reward_success_amount = 2131429773;

        public static final int pop_new_get_reward_success_unit = 2131429774;

        public static final int pop_new_get_reward_tips = 2131429775;

        public static final int pop_new_get_reward_unit = 2131429776;

        public static final int pop_new_get_success_close = 2131429777;

        public static final int pop_reward_success_guideline = 2131429789;

        public static final int rcl_listitem_acm_add_container = 2131429916;

        public static final int rcl_listitem_acm_container = 2131429917;

        public static final int rcl_new_user_fail_container = 2131429920;

        public static final int rcl_reward_success_container = 2131429925;

        public static final int recall_cl_title_bar = 2131429946;

        public static final int recall_cl_title_bar_dark = 2131429947;

        public static final int recall_iv_back = 2131429948;

        public static final int recall_iv_back_dark = 2131429949;

        public static final int recall_rv_list = 2131429950;

        public static final int receive_now = 2131429951;

        public static final int recyclerView = 2131429958;

        public static final int rl_acm_google = 2131430008;

        public static final int rtv_experience_other = 2131430130;

        public static final int rtv_pop_reward_free_get = 2131430156;

        public static final int rtv_pop_reward_success_buy = 2131430157;

        public static final int rv_acm_list = 2131430186;

        public static final int rv_eggs = 2131430201;

        public static final int scroll_content = 2131430251;

        public static final int searchView = 2131430255;

        public static final int splash_container = 2131430325;

        public static final int stub_tab3_corner_market = 2131430363;

        public static final int stub_tab4_corner_market = 2131430364;

        public static final int textViewCode = 2131430455;

        public static final int textViewName = 2131430457;

        public static final int top_bar = 2131430493;

        public static final int tv_1 = 2131430533;

        public static final int tv_acm_edit = 2131430540;

        public static final int tv_acm_third_name = 2131430541;

        public static final int tv_cancel = 2131430592;

        public static final int tv_cents_unit = 2131430601;

        public static final int tv_coin_cents = 2131430617;

        public static final int tv_coin_dollar = 2131430618;

        public static final int tv_confirm = 2131430624;

        public static final int tv_content = 2131430629;

        public static final int tv_countdown_timer_eggs = 2131430637;

        public static final int tv_country_code = 2131430639;

        public static final int tv_failed_title = 2131430697;

        public static final int tv_forget = 2131430730;

        public static final int tv_get_coin_sub_title = 2131430736;

        public static final int tv_go_register = 2131430737;

        public static final int tv_got = 2131430740;

        public static final int tv_inc_splash_skip = 2131430753;

        public static final int tv_inv_splash_logo = 2131430761;

        public static final int tv_listitem_acm_add_text = 2131430780;

        public static final int tv_listitem_acm_user_id = 2131430781;

        public static final int tv_listitem_acm_username = 2131430782;

        public static final int tv_login = 2131430792;

        public static final int tv_next = 2131430819;

        public static final int tv_no_account_register = 2131430823;

        public static final int tv_percent = 2131430869;

        public static final int tv_pop_get_fail_content = 2131430880;

        public static final int tv_pop_get_fail_sub_content = 2131430881;

        public static final int tv_pop_logout_cancel_content = 2131430884;

        public static final int tv_pop_reward_success_content = 2131430887;

        public static final int tv_price = 2131430893;

        public static final int tv_price_unit = 2131430896;

        public static final int tv_privacy_protocol = 2131430898;

        public static final int tv_pwd_tip = 2131430914;

        public static final int tv_register = 2131430927;

        public static final int tv_reward_content_tips = 2131430937;

        public static final int tv_reward_sub_title = 2131430938;

        public static final int tv_reward_title = 2131430939;

        public static final int tv_set = 2131430980;

        public static final int tv_star_content_msg = 2131430995;

        public static final int tv_tab1 = 2131431009;

        public static final int tv_tab2 = 2131431010;

        public static final int tv_tab3 = 2131431011;

        public static final int tv_tab4 = 2131431012;

        public static final int tv_title = 2131431029;

        public static final int tv_update_info = 2131431072;

        public static final int tv_update_time = 2131431073;

        public static final int v_listitem_acm_line = 2131431139;

        public static final int view_tab1 = 2131431202;

        public static final int view_tab2 = 2131431203;

        public static final int view_tab3 = 2131431204;

        public static final int view_tab4 = 2131431205;

        private id() {
        }
    }

    public static final class layout {

        public static final int act_account_manager = 2131623982;

        public static final int act_login_layout = 2131624017;

        public static final int act_login_mobile = 2131624018;

        public static final int act_login_register = 2131624019;

        public static final int act_login_set_pwd = 2131624020;

        public static final int act_login_verify_phone = 2131624021;

        public static final int act_recall = 2131624031;

        public static final int act_splash = 2131624049;

        public static final int activity_main = 2131624075;

        public static final int bottom_country_picker = 2131624404;

        public static final int bottom_navigation_view_layout = 2131624405;

        public static final int include_login_privacy = 2131624517;

        public static final int item_country = 2131624539;

        public static final int listitem_account = 2131624656;

        public static final int listitem_account_add = 2131624657;

        public static final int listitem_eggs = 2131624658;

        public static final int listitem_footer_acm = 2131624659;

        public static final int listitem_recall_body = 2131624663;

        public static final int listitem_recall_footer = 2131624664;

        public static final int listitem_recall_head = 2131624665;

        public static final int merge_bottom_nav = 2131624699;

        public static final int new_lib_update_app_dialog = 2131624737;

        public static final int pop_evaluate = 2131624769;

        public static final int pop_get_reward = 2131624771;

        public static final int pop_get_reward_failed = 2131624772;

        public static final int pop_logout_cancel = 2131624788;

        public static final int pop_new_get_reward = 2131624791;

        public static final int pop_new_get_reward_fail = 2131624792;

        public static final int pop_new_get_reward_guide = 2131624793;

        public static final int pop_register_tip = 2131624801;

        public static final int pop_reward_guide = 2131624805;

        public static final int stub_bottom_nav_tab3_corner_market = 2131624861;

        public static final int stub_bottom_nav_tab4_corner_market = 2131624862;

        public static final int view_splash_ad = 2131624898;

        private layout() {
        }
    }

    public static final class mipmap {

        public static final int btn_check_off_selected = 2131755014;

        public static final int btn_check_on_selected = 2131755015;

        public static final int ic_arrow_down = 2131755018;

        public static final int ic_discovery_in = 2131755028;

        public static final int ic_discovery_on = 2131755029;

        public static final int ic_email = 2131755033;

        public static final int ic_fb = 2131755034;

        public static final int ic_help_on = 2131755039;

        public static final int ic_launcher = 2131755053;

        public static final int ic_launcher_background = 2131755054;

        public static final int ic_launcher_foreground = 2131755055;

        public static final int ic_launcher_round = 2131755056;

        public static final int ic_ld_login_logo = 2131755057;

        public static final int ic_line = 2131755058;

        public static final int ic_loading_nor = 2131755063;

        public static final int ic_login_arrow_down = 2131755064;

        public static final int ic_login_back = 2131755065;

        public static final int ic_login_eye = 2131755066;

        public static final int ic_login_eye_open = 2131755067;

        public static final int ic_login_google = 2131755068;

        public static final int ic_login_mobile = 2131755069;

        public static final int ic_me_in = 2131755071;

        public static final int ic_me_on = 2131755072;

        public static final int ic_mobile = 2131755132;

        public static final int ic_splash = 2131755147;

        public static final int ic_tab_reward_in = 2131755149;

        public static final int ic_tab_reward_on = 2131755150;

        public static final int ic_obdeza_in = 2131755157;

        public static final int ic_obdeza_on = 2131755158;

        public static final int logo = 2131755159;

        private mipmap() {
        }
    }

    public static final class string {

        public static final int app_name = 2131951915;

        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131952146;

        public static final int default_web_client_id = 2131952262;

        public static final int gcm_defaultSenderId = 2131952387;

        public static final int google_api_key = 2131952391;

        public static final int google_app_id = 2131952392;

        public static final int google_crash_reporting_api_key = 2131952393;

        public static final int google_storage_bucket = 2131952396;

        public static final int notify_foreground_content = 2131952881;

        public static final int notify_foreground_title = 2131952882;

        public static final int project_id = 2131952933;

        private string() {
        }
    }

    public static final class style {

        public static final int SplashTheme = 2132017539;

        public static final int Theme_ObdeZa_FV = 2132017725;

        private style() {
        }
    }

    public static final class xml {

        public static final int file_paths = 2132148226;

        public static final int gms_services_config = 2132148229;

        public static final int network_security_config = 2132148231;

        private xml() {
        }
    }
}
