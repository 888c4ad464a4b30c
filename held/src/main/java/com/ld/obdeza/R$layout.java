/*
 * Holds one public static final int for each layout name, and nothing else. There are no methods
 * and no state that changes, and a private constructor means the class is only read through its
 * static fields. Every field is a constant variable set from a literal, so Java copies the number
 * into each class that reads it when that class is compiled. A changed value therefore reaches
 * other code only after those classes are recompiled.
 */
package com.ld.obdeza;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated, and every
 * access is static.
 */
public final class R$layout {
  /**
   * The values rise in step with the alphabetical order of the names but are not contiguous. No ID
   * may be worked out from another by adding an offset; each must be read from its own field.
   */
  public static final int act_authorize_details = 2131623985;

  public static final int act_authorize_history = 2131623986;

  public static final int act_authorize_record = 2131623987;

  public static final int act_batch_phone = 2131623988;

  /**
   * A separate field from act_batch_phone just above, with its own value: 2131623989 here against
   * 2131623988 there. Code gets one or the other only by this exact spelling.
   */
  public static final int act_bath_phone = 2131623989;

  public static final int act_bind_email = 2131623990;

  /**
   * Example of a gap: act_bind_email is 2131623990 and this field is 2131623993. The step is 3, so
   * two numbers between these neighbours belong to no field here.
   */
  public static final int act_change_bind_email = 2131623993;

  public static final int act_change_group = 2131623996;

  public static final int act_change_security_email = 2131623997;

  public static final int act_cloud_disk = 2131623998;

  public static final int act_custom_machine_search = 2131623999;

  public static final int act_custom_machine_wishlist = 2131624000;

  public static final int act_delete_file = 2131624001;

  public static final int act_device_transfer = 2131624004;

  public static final int act_device_unbind_select = 2131624005;

  public static final int act_increase_result = 2131624007;

  public static final int act_initiate = 2131624008;

  public static final int act_ip_proxy_add = 2131624009;

  public static final int act_ip_proxy_batch_bind = 2131624010;

  public static final int act_ip_proxy_batch_operation = 2131624011;

  public static final int act_ip_proxy_batch_unbind = 2131624012;

  public static final int act_ip_proxy_batch_unbind_device = 2131624013;

  public static final int act_ip_proxy_list = 2131624014;

  public static final int act_ip_proxy_purchase = 2131624015;

  public static final int act_ip_proxy_renew = 2131624016;

  public static final int act_new_yun_phone = 2131624026;

  public static final int act_preview = 2131624029;

  public static final int act_renew = 2131624033;

  public static final int act_security_email = 2131624036;

  public static final int act_security_password = 2131624037;

  public static final int act_security_password_result = 2131624038;

  public static final int act_security_pwd = 2131624039;

  public static final int act_select_authorize_device = 2131624040;

  public static final int act_select_device_new = 2131624041;

  public static final int act_select_device_with_tab = 2131624042;

  public static final int act_select_sync_device = 2131624043;

  public static final int act_select_transfer_device = 2131624044;

  public static final int act_select_with_area = 2131624045;

  public static final int act_share_result = 2131624047;

  public static final int act_sync_operation_running = 2131624050;

  public static final int act_transfer_history = 2131624053;

  public static final int act_transfer_result = 2131624055;

  public static final int act_transmission = 2131624056;

  public static final int act_validate_bind_email = 2131624057;

  public static final int act_yun_group = 2131624062;

  public static final int act_yun_newbie = 2131624063;

  public static final int act_yun_phone = 2131624064;

  public static final int act_yun_phone_authorize = 2131624065;

  public static final int act_yun_phone_buy_new = 2131624066;

  public static final int act_yun_phone_increase = 2131624067;

  public static final int act_yun_phone_new_pay = 2131624068;

  public static final int act_yun_upload = 2131624069;

  public static final int adapter_authorize_phone_list = 2131624080;

  /**
   * A wider gap: the field before is 2131624080 and this one is 2131624452, which are 372 apart.
   * Ordering by value still matches ordering by name.
   */
  public static final int dialog_maintain_info = 2131624452;

  public static final int dialog_modify_secure_password = 2131624453;

  public static final int dialog_newbie_guide = 2131624454;

  public static final int dialog_notice = 2131624455;

  public static final int dialog_security_password = 2131624460;

  public static final int dialog_sync_confirm = 2131624463;

  public static final int dialog_sync_follower_preview = 2131624464;

  public static final int dialog_sync_grid_view = 2131624465;

  public static final int dialog_sync_master_preview = 2131624466;

  public static final int dialog_sync_no_operation = 2131624467;

  public static final int dialog_sys_msg = 2131624468;

  public static final int dialog_testing_yun = 2131624469;

  public static final int dialog_web_active = 2131624470;

  public static final int dialog_yun_left = 2131624471;

  public static final int edit_dialog = 2131624472;

  public static final int empty_contact_service = 2131624474;

  public static final int empty_yun_phone_list = 2131624475;

  /**
   * Spelled farg, while the fields that follow use frag. A reference must use this name as written
   * to resolve to this value.
   */
  public static final int farg_add_device = 2131624480;

  public static final int frag_authorize_history = 2131624482;

  public static final int frag_authorize_phone_list = 2131624483;

  public static final int frag_cloud_disk = 2131624484;

  public static final int frag_device_group = 2131624485;

  public static final int frag_device_new_group = 2131624486;

  public static final int frag_select_device_new = 2131624493;

  public static final int frag_select_device_with_area = 2131624494;

  public static final int frag_select_device_with_tab = 2131624495;

  public static final int frag_upload_app = 2131624496;

  public static final int frag_upload_file = 2131624497;

  public static final int frag_upload_picture = 2131624498;

  public static final int frag_yun_phone_pay = 2131624499;

  public static final int head_select_with_area = 2131624508;

  public static final int home_list_style_layout = 2131624511;

  public static final int include_home_no_device = 2131624515;

  public static final int include_home_search_bar = 2131624516;

  /**
   * Uses pirces where the neighbouring fields use prices. Both spellings are fields in their own
   * right, each with its own number.
   */
  public static final int item_buy_pirces_user_subs = 2131624520;

  public static final int item_buy_prices_common = 2131624521;

  public static final int item_buy_prices_empty = 2131624522;

  public static final int item_buy_prices_info = 2131624523;

  public static final int item_buy_prices_mix = 2131624524;

  public static final int item_buy_prices_mix_parent = 2131624525;

  public static final int item_buy_prices_new_user = 2131624526;

  public static final int item_buy_prices_retry = 2131624527;

  public static final int item_buy_prices_skeleton = 2131624528;

  public static final int item_buy_prices_subs = 2131624529;

  public static final int item_change_device = 2131624530;

  public static final int item_change_group = 2131624531;

  public static final int item_child_buy_automatic = 2131624532;

  public static final int item_child_buy_common = 2131624533;

  public static final int item_child_new_user = 2131624534;

  public static final int item_cloud_disk = 2131624535;

  public static final int item_custom_buy_prices_info = 2131624541;

  public static final int item_custom_game = 2131624542;

  public static final int item_device_select_new = 2131624544;

  public static final int item_device_select_unbind = 2131624545;

  public static final int item_empty = 2131624547;

  public static final int item_home_game_zone = 2131624555;

  public static final int item_ip_proxy = 2131624556;

  public static final int item_ip_proxy_country = 2131624557;

  public static final int item_ip_proxy_country_selector = 2131624558;

  public static final int item_ip_proxy_filter_chip = 2131624559;

  public static final int item_ip_proxy_package = 2131624561;

  public static final int item_ip_proxy_renew_proxy = 2131624562;

  public static final int item_ip_proxy_select = 2131624563;

  public static final int item_list_auth_history = 2131624564;

  public static final int item_list_menufeature = 2131624565;

  public static final int item_list_pop_inner_google_grade = 2131624567;

  public static final int item_list_pop_left_menu_drag = 2131624568;

  public static final int item_list_pop_payment_empty = 2131624569;

  public static final int item_list_pop_payment_google = 2131624570;

  public static final int item_list_pop_payment_other = 2131624571;

  public static final int item_list_style = 2131624572;

  public static final int item_new_group_list = 2131624576;

  public static final int item_newbie_guide_page = 2131624577;

  public static final int item_phone_list_simple_view = 2131624582;

  public static final int item_phone_list_view_add = 2131624583;

  public static final int item_phone_list_view_add_gone = 2131624584;

  public static final int item_phone_push = 2131624585;

  public static final int item_phone_view = 2131624586;

  public static final int item_popup_definition = 2131624587;

  public static final int item_popup_group = 2131624588;

  public static final int item_popup_menu = 2131624589;

  public static final int item_pre_install_app = 2131624590;

  public static final int item_proxy_option = 2131624591;

  public static final int item_search_game = 2131624594;

  public static final int item_server_os_info = 2131624596;

  public static final int item_sync_operation_device = 2131624597;

  public static final int item_sync_operation_group = 2131624598;

  public static final int item_tier_price = 2131624599;

  public static final int item_transfer_history = 2131624600;

  public static final int item_transmit_upload = 2131624602;

  public static final int item_upload_app_root_note_provider = 2131624603;

  public static final int item_upload_app_second_note_provider = 2131624604;

  public static final int item_upload_img = 2131624605;

  public static final int item_view_server_list = 2131624606;

  public static final int item_wishlist_chip = 2131624609;

  public static final int item_yun_file = 2131624610;

  public static final int item_yun_function = 2131624611;

  public static final int item_yun_new_function = 2131624612;

  public static final int item_yun_newbie = 2131624613;

  public static final int item_yun_newbie_top = 2131624614;

  public static final int item_yun_phone_list = 2131624615;

  public static final int item_yun_phone_pay = 2131624616;

  public static final int item_yun_phone_pay_new = 2131624617;

  public static final int item_yun_phone_renew = 2131624618;

  public static final int item_yun_support_game = 2131624619;

  /**
   * itemlist without an underscore sorts after every item_ name, which is why its value comes
   * after item_yun_support_game's 2131624619.
   */
  public static final int itemlist_select_with_area = 2131624625;

  public static final int layout_skeleton_carousel = 2131624629;

  public static final int layout_skeleton_grid = 2131624630;

  public static final int list_item_pop_preview = 2131624650;

  public static final int list_item_yun_left_device_di_ui = 2131624655;

  public static final int listitem_notice = 2131624660;

  public static final int merge_phone_buy_bottom_container = 2131624700;

  public static final int merge_phone_pay_bottom_container = 2131624701;

  public static final int number_adder = 2131624753;

  public static final int permission_mana_denied = 2131624757;

  public static final int pop_buy_renew = 2131624759;

  public static final int pop_confirm_order = 2131624763;

  public static final int pop_device_right_more = 2131624767;

  public static final int pop_discount_detail = 2131624768;

  public static final int pop_free_trial_order = 2131624770;

  public static final int pop_group_manage = 2131624773;

  public static final int pop_guide = 2131624774;

  public static final int pop_ip_proxy_add_selector = 2131624775;

  public static final int pop_ip_proxy_batch = 2131624776;

  public static final int pop_ip_proxy_confirm_order = 2131624777;

  public static final int pop_ip_proxy_country = 2131624778;

  public static final int pop_ip_proxy_country_selector = 2131624779;

  public static final int pop_ip_proxy_delete_confirm = 2131624780;

  public static final int pop_ip_proxy_edit = 2131624781;

  public static final int pop_ip_proxy_filter = 2131624782;

  public static final int pop_ip_proxy_help = 2131624783;

  public static final int pop_left_dialog = 2131624784;

  public static final int pop_left_item_list = 2131624785;

  public static final int pop_location_guide = 2131624786;

  public static final int pop_only_confirm = 2131624795;

  public static final int pop_payment_method = 2131624797;

  public static final int pop_preview = 2131624799;

  public static final int pop_renew_confirm_order = 2131624802;

  public static final int pop_scan_code = 2131624807;

  public static final int pop_select_proxy = 2131624810;

  public static final int pop_shake = 2131624811;

  public static final int pop_sort_filter = 2131624812;

  public static final int pop_stream_ping = 2131624813;

  public static final int pop_subs_order_confirm = 2131624814;

  public static final int pop_web_active_new = 2131624817;

  public static final int pop_yun_left_dialog_di_ui = 2131624825;

  public static final int pop_yun_left_dialog_di_ui_land = 2131624826;

  public static final int simple_list_item_lin = 2131624857;

  public static final int simple_list_item_menu = 2131624858;

  public static final int view_announcement = 2131624883;

  public static final int view_list_announcement = 2131624892;

  public static final int view_server_location = 2131624897;

  public static final int view_sync_control_bar = 2131624899;

  public static final int view_sync_floating_ball = 2131624900;

  public static final int view_sync_operation_virtual_keys = 2131624901;

  /**
   * The largest value in the class. The step from view_sync_operation_virtual_keys, 2131624901, is
   * 222.
   */
  public static final int yun_phone_pay_foot = 2131625123;

  public static final int yun_phone_pay_head = 2131625124;

  /**
   * Exists only to stop the class being instantiated from outside. It has an empty body because
   * the class has no instance fields to set.
   */
  private R$layout() {}
}
