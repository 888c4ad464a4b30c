/*
 * Names the int identifiers of views and other layout elements, one static final field each, for
 * calls such as findViewById or for comparison with View.getId() in click handling. Values rise
 * strictly in declaration order, so every field has a distinct value. A switch can therefore use
 * any set of them as case labels with no duplicate-label clash. Neighbouring names often share a
 * prefix and hold consecutive values, but gaps occur, so no code should derive one identifier from
 * another by arithmetic.
 */
package com.ld.mine;

/**
 * Final with only a private constructor, so it is never instantiated or subclassed and serves only
 * as a holder of constants.
 */
public final class R$id {
  /**
   * Each field is a compile-time constant, so a class that reads it embeds the number itself;
   * changing a value here has no effect on such a class until that class is recompiled too.
   */
  public static final int account = 2131427395;

  public static final int app_barrier = 2131427892;

  public static final int back = 2131427944;

  public static final int bar = 2131427954;

  public static final int barrier_msg_hori = 2131427958;

  public static final int barrier_msg_ver = 2131427959;

  public static final int cancel = 2131428118;

  /**
   * Distinct from every other identifier here. Only views that the same layout declares with this
   * identifier are found through it, and a lookup in a hierarchy without it yields no view.
   */
  public static final int cb_fal1_agree = 2131428126;

  public static final int cl_app_title_container = 2131428175;

  public static final int cl_bind_account = 2131428179;

  public static final int cl_modify_password = 2131428203;

  public static final int cl_modify_security_email = 2131428204;

  public static final int cl_modify_security_password = 2131428205;

  public static final int cl_multi_container = 2131428207;

  public static final int cl_set_screen_lock = 2131428218;

  public static final int cl_set_security_pwd = 2131428219;

  public static final int company_info_tv = 2131428275;

  public static final int content = 2131428281;

  public static final int copy_iv = 2131428291;

  public static final int device_info_text = 2131428346;

  public static final int device_name = 2131428348;

  public static final int divider_buy_section = 2131428367;

  public static final int exit_login = 2131428488;

  public static final int fl_message = 2131428536;

  public static final int fl_scan = 2131428544;

  public static final int group_bind_guide = 2131428594;

  public static final int group_loading = 2131428610;

  public static final int group_os_full_name = 2131428612;

  /**
   * guide_col_1 and guide_col_2 hold the consecutive values 2131428619 and 2131428620; code that
   * needs both should name both.
   */
  public static final int guide_col_1 = 2131428619;

  public static final int guide_col_2 = 2131428620;

  public static final int header = 2131428633;

  public static final int hint_bg = 2131428647;

  public static final int ic_modify_more = 2131428659;

  public static final int icon_header = 2131428673;

  public static final int image2 = 2131428696;

  public static final int img = 2131428706;

  public static final int include_refresh = 2131428713;

  /**
   * The seven item_device identifiers run from 2131428824 to 2131428830 without a gap. They are
   * still separate constants, and code should reference each by name rather than offset from the
   * first.
   */
  public static final int item_device_area = 2131428824;

  public static final int item_device_click_container = 2131428825;

  public static final int item_device_icon = 2131428826;

  public static final int item_device_id = 2131428827;

  public static final int item_device_name = 2131428828;

  public static final int item_device_renew = 2131428829;

  public static final int item_device_time = 2131428830;

  public static final int item_line = 2131428833;

  /**
   * The four itemlist_multi identifiers span 2131428851 to 2131428854. A row binder that looks up
   * all four must use these exact names, since a misspelled or missing one fails to compile
   * instead of failing at run time.
   */
  public static final int itemlist_multi_check = 2131428851;

  public static final int itemlist_multi_icon = 2131428852;

  public static final int itemlist_multi_progress = 2131428853;

  public static final int itemlist_multi_text = 2131428854;

  public static final int iv_app_list_back = 2131428882;

  /**
   * iv_arrow1 to iv_arrow5 hold 2131428884 to 2131428888 in order, and the same pattern holds for
   * iv_icon1 to iv_icon5 (2131428995 to 2131428999) and rcl_layout1 to rcl_layout5 (2131429910 to
   * 2131429914). Code that needs the nth one should list them in an array in this order, not add n
   * to the first value.
   */
  public static final int iv_arrow1 = 2131428884;

  public static final int iv_arrow2 = 2131428885;

  public static final int iv_arrow3 = 2131428886;

  public static final int iv_arrow4 = 2131428887;

  public static final int iv_arrow5 = 2131428888;

  public static final int iv_bind_more = 2131428897;

  public static final int iv_cs_banner_bg = 2131428921;

  public static final int iv_cs_banner_logo = 2131428922;

  public static final int iv_device_share = 2131428932;

  public static final int iv_device_transfer = 2131428933;

  public static final int iv_fal4_flag = 2131428949;

  public static final int iv_file_upload = 2131428955;

  public static final int iv_guide_item = 2131428984;

  public static final int iv_guide_line = 2131428985;

  public static final int iv_guide_sj = 2131428986;

  public static final int iv_icon1 = 2131428995;

  public static final int iv_icon2 = 2131428996;

  public static final int iv_icon3 = 2131428997;

  public static final int iv_icon4 = 2131428998;

  public static final int iv_icon5 = 2131428999;

  public static final int iv_ip_proxy = 2131429007;

  public static final int iv_ld_icon = 2131429013;

  public static final int iv_message = 2131429026;

  public static final int iv_mine_device = 2131429028;

  public static final int iv_mine_order = 2131429029;

  public static final int iv_mine_wallet = 2131429030;

  public static final int iv_modify_security_email_more = 2131429032;

  public static final int iv_modify_security_pwd_more = 2131429033;

  public static final int iv_more = 2131429034;

  public static final int iv_order_copy = 2131429047;

  public static final int iv_pwd_manager_more = 2131429064;

  public static final int iv_quality = 2131429065;

  public static final int iv_redemption_code = 2131429067;

  public static final int iv_scan = 2131429073;

  public static final int iv_screen_lock = 2131429075;

  public static final int iv_screen_lock_more = 2131429076;

  public static final int iv_set_pwd_ico = 2131429088;

  public static final int iv_setting = 2131429089;

  public static final int line = 2131429238;

  public static final int line_area = 2131429243;

  public static final int line_os = 2131429263;

  public static final int ll_password = 2131429367;

  public static final int ll_promo_cards = 2131429376;

  public static final int ll_token_copy_container = 2131429406;

  public static final int login = 2131429433;

  public static final int mine_bar = 2131429509;

  public static final int mine_scroll = 2131429510;

  /**
   * The multi_ identifiers run 2131429558 through 2131429564, then skip three values before
   * multi_question_text at 2131429568. The gap shows why adjacency cannot be used to find related
   * identifiers.
   */
  public static final int multi_add = 2131429558;

  public static final int multi_barrier = 2131429559;

  public static final int multi_barrier_vertical_left = 2131429560;

  public static final int multi_barrier_vertical_right = 2131429561;

  public static final int multi_bg = 2131429562;

  public static final int multi_indicator = 2131429563;

  public static final int multi_load_progress = 2131429564;

  public static final int multi_question_text = 2131429568;

  public static final int multi_remove = 2131429569;

  public static final int new_version = 2131429595;

  public static final int pc = 2131429652;

  public static final int pop_redemption_title = 2131429783;

  public static final int privacy_tv = 2131429875;

  public static final int rcl_layout1 = 2131429910;

  public static final int rcl_layout2 = 2131429911;

  public static final int rcl_layout3 = 2131429912;

  public static final int rcl_layout4 = 2131429913;

  public static final int rcl_layout5 = 2131429914;

  public static final int rcl_redemption_code = 2131429924;

  public static final int rcy_device = 2131429938;

  public static final int rcy_message = 2131429943;

  public static final int riv_fal1_user_img = 2131430003;

  public static final int rl_about_ld = 2131430006;

  public static final int rl_account_manager = 2131430007;

  public static final int rl_business_cooperation = 2131430013;

  public static final int rl_clean_cache = 2131430017;

  public static final int rl_cloud_device_menu = 2131430018;

  public static final int rl_cs_banner = 2131430023;

  public static final int rl_delete_account = 2131430025;

  public static final int rl_device_screen_size = 2131430026;

  public static final int rl_device_share = 2131430027;

  public static final int rl_device_transfer = 2131430028;

  public static final int rl_exit_login = 2131430030;

  public static final int rl_file_upload = 2131430031;

  public static final int rl_float_switch = 2131430032;

  public static final int rl_head = 2131430035;

  public static final int rl_input_switch = 2131430036;

  public static final int rl_ip_proxy = 2131430038;

  public static final int rl_local_ld = 2131430040;

  public static final int rl_modify_pwd = 2131430042;

  public static final int rl_my_device = 2131430043;

  public static final int rl_my_pay = 2131430044;

  public static final int rl_new_line = 2131430045;

  public static final int rl_official_community = 2131430046;

  public static final int rl_preview_quality = 2131430054;

  public static final int rl_report_log = 2131430055;

  public static final int rl_set_sound = 2131430060;

  public static final int rl_setting = 2131430061;

  public static final int rl_update = 2131430068;

  public static final int rl_wallet = 2131430071;

  public static final int rll_guide_container = 2131430088;

  public static final int rtv_add_app = 2131430117;

  public static final int rtv_contact_service = 2131430126;

  public static final int rtv_expire_count = 2131430131;

  /**
   * The rtv_fal identifiers are not one unbroken run: rtv_fal1_apply is 2131430133, the next six
   * run 2131430134 to 2131430140, and rtv_guide_confirm at 2131430142 comes after a one-value gap.
   */
  public static final int rtv_fal1_apply = 2131430133;

  public static final int rtv_fal2_cond1 = 2131430134;

  public static final int rtv_fal2_cond2 = 2131430135;

  public static final int rtv_fal2_contact_us = 2131430136;

  public static final int rtv_fal2_next = 2131430137;

  public static final int rtv_fal3_contact_us = 2131430138;

  public static final int rtv_fal3_next = 2131430139;

  public static final int rtv_fal4_facebook = 2131430140;

  public static final int rtv_guide_confirm = 2131430142;

  public static final int rtv_mine_setting_tips = 2131430146;

  public static final int rtv_mine_wallet_tips = 2131430147;

  public static final int rtv_pwd_manager_tips = 2131430160;

  public static final int rv_app_list = 2131430188;

  public static final int rv_fal1_container_bg = 2131430202;

  public static final int rv_fal2_container_bg = 2131430203;

  public static final int rv_fal3_container_bg = 2131430204;

  public static final int rv_multi_list = 2131430214;

  public static final int search = 2131430254;

  public static final int surfaceView = 2131430371;

  /**
   * The seven switch_ identifiers occupy 2131430377 to 2131430383. A click handler that switches
   * on a view's identifier can list all seven as distinct case labels.
   */
  public static final int switch_cloud_device_menu = 2131430377;

  public static final int switch_float_switch = 2131430378;

  public static final int switch_input_switch = 2131430379;

  public static final int switch_new_line = 2131430380;

  public static final int switch_screen = 2131430381;

  public static final int switch_screen_beta = 2131430382;

  public static final int switch_sound = 2131430383;

  public static final int tab_mine_device = 2131430416;

  /**
   * tbl_fal1_title to tbl_fal4_title hold 2131430436 to 2131430439, one per numbered suffix, in
   * ascending order.
   */
  public static final int tbl_fal1_title = 2131430436;

  public static final int tbl_fal2_title = 2131430437;

  public static final int tbl_fal3_title = 2131430438;

  public static final int tbl_fal4_title = 2131430439;

  public static final int text2 = 2131430447;

  public static final int time = 2131430471;

  public static final int top_bar = 2131430493;

  /**
   * tvPwd1 to tvPwd6 are six separate identifiers, 2131430520 to 2131430525. Code that fills or
   * clears them one by one should keep them in an array in this order, so index 0 maps to tvPwd1
   * and index 5 to tvPwd6.
   */
  public static final int tvPwd1 = 2131430520;

  public static final int tvPwd2 = 2131430521;

  public static final int tvPwd3 = 2131430522;

  public static final int tvPwd4 = 2131430523;

  public static final int tvPwd5 = 2131430524;

  public static final int tvPwd6 = 2131430525;

  public static final int tvRedDot = 2131430526;

  public static final int tvSecurityPassword = 2131430528;

  public static final int tv_amount = 2131430551;

  public static final int tv_auto_renew = 2131430572;

  public static final int tv_bind_or_modify_account = 2131430582;

  public static final int tv_business_desc = 2131430586;

  public static final int tv_business_title = 2131430587;

  public static final int tv_cancel_order = 2131430593;

  public static final int tv_cancel_subscribe = 2131430597;

  public static final int tv_close = 2131430616;

  public static final int tv_community_desc = 2131430621;

  public static final int tv_community_title = 2131430622;

  public static final int tv_content = 2131430629;

  public static final int tv_cs_service_hours = 2131430646;

  public static final int tv_cs_title = 2131430647;

  /**
   * The eleven tv_fal identifiers from tv_fal1_container_text to tv_fal5_result_subtext span
   * 2131430698 to 2131430708 without a gap. Their number suffixes still do not match a numeric
   * offset, so each is referenced by name.
   */
  public static final int tv_fal1_container_text = 2131430698;

  public static final int tv_fal1_user_name = 2131430699;

  public static final int tv_fal2_cond1 = 2131430700;

  public static final int tv_fal2_cond1_subtext = 2131430701;

  public static final int tv_fal2_cond2 = 2131430702;

  public static final int tv_fal2_cond2_subtext = 2131430703;

  public static final int tv_fal2_text1 = 2131430704;

  public static final int tv_fal3_text1 = 2131430705;

  public static final int tv_fal4_ok = 2131430706;

  public static final int tv_fal4_result_text = 2131430707;

  public static final int tv_fal5_result_subtext = 2131430708;

  public static final int tv_forget_password = 2131430731;

  public static final int tv_local_setting = 2131430787;

  public static final int tv_lock_screen = 2131430791;

  public static final int tv_mine_device = 2131430798;

  public static final int tv_mine_order = 2131430799;

  public static final int tv_mine_wallet = 2131430800;

  public static final int tv_multi_hint_text = 2131430806;

  public static final int tv_order_id = 2131430845;

  public static final int tv_os_full_name = 2131430853;

  public static final int tv_package = 2131430855;

  public static final int tv_phone = 2131430870;

  public static final int tv_preview_quantity = 2131430892;

  public static final int tv_quantity = 2131430915;

  public static final int tv_screen_lock_content = 2131430944;

  public static final int tv_screen_lock_title = 2131430945;

  public static final int tv_security_email = 2131430950;

  public static final int tv_set_pwd_child = 2131430981;

  public static final int tv_set_security_pwd = 2131430982;

  public static final int tv_setting = 2131430983;

  public static final int tv_sound = 2131430992;

  public static final int tv_status = 2131430998;

  public static final int tv_time = 2131431023;

  public static final int tv_tip = 2131431026;

  public static final int tv_tips = 2131431027;

  public static final int tv_token_container = 2131431032;

  public static final int tv_token_copy = 2131431033;

  public static final int tv_type_label = 2131431065;

  public static final int user_tv = 2131431132;

  public static final int version = 2131431143;

  public static final int version_tv = 2131431144;

  public static final int view_divider = 2131431170;

  public static final int view_guide_bg = 2131431174;

  public static final int view_load_bg = 2131431190;

  public static final int viewfinderView = 2131431222;

  public static final int vp_account_logout = 2131431227;

  public static final int vp_mine_device = 2131431230;

  /**
   * The private constructor blocks instantiation, so every field is reached statically as
   * R$id.name.
   */
  private R$id() {}
}
