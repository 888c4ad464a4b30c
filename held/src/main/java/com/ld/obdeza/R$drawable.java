/*
 * Declares integer identifiers for drawable resources, laid out as the nested drawable holder of
 * an Android R class, so other code can name a drawable by a constant rather than by a bare
 * number. Every member is a public static final int set from a literal, so each is a compile-time
 * constant that Java copies into the bytecode of every class that reads it. The values rise
 * strictly in declaration order and none repeats, but they are not contiguous. The class keeps no
 * state and has no methods; its only other member is a private constructor.
 */
package com.ld.obdeza;

/**
 * Final with only a private constructor, so it is neither subclassed nor instantiated from
 * outside. All access is static, for example R$drawable.bg_card_vip passed wherever an int
 * drawable resource ID is accepted.
 */
public final class R$drawable {
  /**
   * Lowest value in the class. Every value here lies between 2131231236 and 2131232528, both below
   * Integer.MAX_VALUE (2147483647). So each is a positive int and none is 0, which Android
   * resource APIs treat as meaning no resource; a check such as id != 0 is true for every field.
   */
  public static final int bg_buy_bottom_gradient = 2131231236;

  /**
   * The four card backgrounds run 2131231237 to 2131231240 with no gap between them. Still, name
   * each field rather than adding an offset to bg_card_kvip, because neighbouring IDs elsewhere in
   * this class are not consecutive.
   */
  public static final int bg_card_kvip = 2131231237;

  public static final int bg_card_mvip = 2131231238;

  public static final int bg_card_vip = 2131231239;

  public static final int bg_card_xvip = 2131231240;

  public static final int bg_carousel_shadow_outline = 2131231241;

  /**
   * The next field jumps from 2131231242 to 2131231246. Adding 1 to this value gives 2131231243,
   * which matches no field in this class, so arithmetic on one ID cannot be relied on to reach
   * another drawable.
   */
  public static final int bg_cloud_disk_progress = 2131231242;

  public static final int bg_confirm_button = 2131231246;

  public static final int bg_custom_buy_card = 2131231248;

  public static final int bg_device_item_white = 2131231249;

  public static final int bg_dialog_msg = 2131231250;

  public static final int bg_float_action_shape = 2131231251;

  public static final int bg_home_add_device_btn = 2131231252;

  public static final int bg_home_add_device_card = 2131231253;

  public static final int bg_home_feature_container = 2131231254;

  public static final int bg_home_feature_icon = 2131231255;

  public static final int bg_home_game_chip = 2131231256;

  public static final int bg_home_game_header_icon = 2131231257;

  public static final int bg_home_game_icon = 2131231258;

  public static final int bg_home_game_icon_placeholder = 2131231259;

  public static final int bg_home_game_list = 2131231260;

  public static final int bg_home_game_zone = 2131231261;

  public static final int bg_home_hint_zone = 2131231262;

  public static final int bg_home_more_device = 2131231263;

  public static final int bg_home_select_game_btn = 2131231264;

  public static final int bg_home_tips = 2131231265;

  public static final int bg_home_tips_arrow = 2131231266;

  public static final int bg_home_tips_arrow_normal = 2131231267;

  public static final int bg_home_tips_normal = 2131231268;

  public static final int bg_home_trial_card_bg = 2131231269;

  public static final int bg_home_trial_card_text = 2131231270;

  public static final int bg_inc_logo = 2131231271;

  public static final int bg_increase_account_id = 2131231272;

  public static final int bg_kvip_game_deco = 2131231273;

  public static final int bg_mvip_game_deco = 2131231274;

  /**
   * The value 2131231275 is skipped between bg_mvip_game_deco and this field. Selected and
   * unselected variants are therefore just separate constants: 2131231276 and 2131231277 happen to
   * be adjacent, but nothing here guarantees that pairing.
   */
  public static final int bg_newbie_free_trial_selected = 2131231276;

  public static final int bg_newbie_free_trial_unselected = 2131231277;

  public static final int bg_newbie_offer = 2131231278;

  public static final int bg_pay_bottom = 2131231279;

  public static final int bg_pay_shadow = 2131231284;

  public static final int bg_pop_order_gradient = 2131231294;

  public static final int bg_skeleton_block = 2131231301;

  /**
   * The bg_sync_ backgrounds fill 2131231303 through 2131231314 without a break. Because every
   * field is a constant expression, these can serve as case labels in a switch over a drawable ID.
   * Java rejects a switch whose labels share a value, and the strictly rising values here keep any
   * mix of these fields legal.
   */
  public static final int bg_sync_chip_operating = 2131231303;

  public static final int bg_sync_chip_sync = 2131231304;

  public static final int bg_sync_confirm_cancel = 2131231305;

  public static final int bg_sync_control_bar = 2131231306;

  public static final int bg_sync_control_bar_icon = 2131231307;

  public static final int bg_sync_fullscreen_pill = 2131231308;

  public static final int bg_sync_fullscreen_pill_btn = 2131231309;

  public static final int bg_sync_noop_container = 2131231310;

  public static final int bg_sync_noop_exit_counting = 2131231311;

  public static final int bg_sync_overlay_tips = 2131231312;

  public static final int bg_sync_preview_content = 2131231313;

  public static final int bg_sync_resize_handle = 2131231314;

  public static final int bg_vip_game_deco = 2131231319;

  public static final int bg_xvip_game_deco = 2131231321;

  /**
   * The values leave the bg_ run here: 2131231321 to 2131231456 is a step of 135, while most
   * earlier steps are 1. The spacing between fields is not a fixed step and should not be used to
   * infer membership in a group.
   */
  public static final int btn_c9_selector = 2131231456;

  public static final int btn_share = 2131231469;

  public static final int circle_green = 2131231481;

  public static final int edittext_cursor_color = 2131231783;

  public static final int home_bg_guide = 2131231789;

  public static final int ic_adder_minus = 2131231793;

  public static final int ic_adder_plus = 2131231794;

  public static final int ic_bg_buy = 2131231797;

  public static final int ic_bg_category_kvip = 2131231798;

  public static final int ic_bg_category_mvip = 2131231799;

  public static final int ic_bg_category_vip = 2131231800;

  public static final int ic_bg_category_xvip = 2131231801;

  public static final int ic_buy_close = 2131231805;

  public static final int ic_buy_contact_us = 2131231806;

  public static final int ic_buy_contact_us_new = 2131231807;

  public static final int ic_buy_cores = 2131231808;

  public static final int ic_buy_memory = 2131231809;

  public static final int ic_buy_more = 2131231810;

  public static final int ic_buy_ram = 2131231811;

  public static final int ic_buy_support = 2131231812;

  public static final int ic_buy_system = 2131231813;

  public static final int ic_camera_scan = 2131231821;

  public static final int ic_cancel = 2131231822;

  public static final int ic_check_group = 2131231825;

  public static final int ic_check_select_cir = 2131231828;

  public static final int ic_comm_not_bg_close = 2131231834;

  public static final int ic_custom_search_arrow = 2131231860;

  public static final int ic_device_config_update = 2131231863;

  public static final int ic_device_selected = 2131231870;

  public static final int ic_device_testing = 2131231871;

  public static final int ic_device_upcoming_maintenance = 2131231872;

  public static final int ic_discount_arrow = 2131231873;

  public static final int ic_discount_close = 2131231874;

  public static final int ic_empty_card = 2131231885;

  public static final int ic_empty_price = 2131231886;

  public static final int ic_exit = 2131231888;

  public static final int ic_first_charge = 2131231889;

  public static final int ic_first_charge_zhrcn = 2131231890;

  public static final int ic_first_charge_zhrtw = 2131231891;

  /**
   * Six fps entries run 2131231892 to 2131231897 consecutively. The class offers no lookup from a
   * name or state to an ID, so code that picks one of these must map each case to its own field
   * explicitly.
   */
  public static final int ic_fps_green = 2131231892;

  public static final int ic_fps_green_wifi = 2131231893;

  public static final int ic_fps_red = 2131231894;

  public static final int ic_fps_red_wifi = 2131231895;

  public static final int ic_fps_yellow = 2131231896;

  public static final int ic_fps_yellow_wifi = 2131231897;

  public static final int ic_game_arrow = 2131231899;

  public static final int ic_game_selected = 2131231901;

  public static final int ic_game_unselected = 2131231902;

  public static final int ic_gift_guide_reward = 2131231903;

  public static final int ic_gps = 2131231905;

  public static final int ic_guide_arrow = 2131231912;

  public static final int ic_guide_arrow_top = 2131231913;

  public static final int ic_guide_line = 2131231914;

  public static final int ic_guide_right = 2131231915;

  public static final int ic_home_add = 2131231916;

  public static final int ic_home_add_device_icon = 2131231917;

  public static final int ic_home_feature_adapt = 2131231918;

  public static final int ic_home_feature_cloud = 2131231919;

  public static final int ic_home_feature_release = 2131231920;

  public static final int ic_home_game_header = 2131231921;

  /**
   * Declaration order follows value rather than strict alphabetical order. This field's 2131231922
   * comes right after ic_home_game_header's 2131231921, so sorting the fields by name would break
   * the rising order of values without changing any ID.
   */
  public static final int ic_home_brireria_logo = 2131231922;

  public static final int ic_home_more_device_plus = 2131231923;

  public static final int ic_home_newbie_guide = 2131231924;

  public static final int ic_home_search = 2131231925;

  public static final int ic_home_select_game_plus = 2131231926;

  public static final int ic_ip_proxy_add = 2131231929;

  public static final int ic_ip_proxy_add_close = 2131231930;

  public static final int ic_ip_proxy_add_own = 2131231931;

  public static final int ic_ip_proxy_arrow_right = 2131231932;

  public static final int ic_ip_proxy_batch = 2131231933;

  public static final int ic_ip_proxy_bind = 2131231934;

  public static final int ic_ip_proxy_check = 2131231935;

  public static final int ic_ip_proxy_checkbox_checked = 2131231936;

  /**
   * Sits between the checked (2131231936) and unchecked (2131231938) entries at 2131231937. It is
   * a distinct ID, so code needing all three must reference all three.
   */
  public static final int ic_ip_proxy_checkbox_selector = 2131231937;

  public static final int ic_ip_proxy_checkbox_unchecked = 2131231938;

  public static final int ic_ip_proxy_close = 2131231939;

  public static final int ic_ip_proxy_delete = 2131231940;

  public static final int ic_ip_proxy_detect = 2131231941;

  public static final int ic_ip_proxy_dropdown = 2131231942;

  public static final int ic_ip_proxy_edit = 2131231943;

  public static final int ic_ip_proxy_edit_external = 2131231944;

  public static final int ic_ip_proxy_filter = 2131231945;

  public static final int ic_ip_proxy_filter_active = 2131231946;

  public static final int ic_ip_proxy_go_buy = 2131231947;

  public static final int ic_ip_proxy_help = 2131231948;

  public static final int ic_ip_proxy_no_data = 2131231949;

  public static final int ic_ip_proxy_purchase = 2131231950;

  public static final int ic_ip_proxy_renew = 2131231951;

  public static final int ic_ip_proxy_search = 2131231952;

  public static final int ic_ip_proxy_select_check = 2131231953;

  public static final int ic_ip_proxy_select_device = 2131231954;

  public static final int ic_ip_proxy_unbind = 2131231955;

  /**
   * Changing a literal in this class alone does not update compiled callers. Because the field is
   * a compile-time constant, a class compiled against 2131231959 keeps using 2131231959 until it
   * is itself recompiled.
   */
  public static final int ic_kvip_type_icon = 2131231959;

  public static final int ic_launcher_background = 2131231960;

  public static final int ic_launcher_foreground = 2131231961;

  public static final int ic_menu_device_exit = 2131231970;

  public static final int ic_menu_device_restart = 2131231971;

  public static final int ic_menu_device_screenshot = 2131231972;

  public static final int ic_menu_device_switch = 2131231973;

  public static final int ic_menu_device_upload = 2131231974;

  public static final int ic_menu_feature_quit = 2131231975;

  public static final int ic_menu_pop_add = 2131231976;

  public static final int ic_menu_pop_batch = 2131231977;

  public static final int ic_menu_pop_change = 2131231978;

  public static final int ic_menu_pop_renew = 2131231979;

  public static final int ic_menu_pop_restart = 2131231980;

  public static final int ic_menu_pop_share = 2131231981;

  public static final int ic_menu_pop_style = 2131231982;

  public static final int ic_menu_pop_transfer = 2131231983;

  public static final int ic_menu_pop_upload = 2131231984;

  public static final int ic_msg_close = 2131232005;

  public static final int ic_mvip_type_icon = 2131232011;

  public static final int ic_nav_back = 2131232012;

  public static final int ic_nav_hide = 2131232013;

  public static final int ic_nav_home = 2131232014;

  public static final int ic_nav_menu = 2131232015;

  public static final int ic_nav_menu_normal = 2131232016;

  public static final int ic_nav_menu_search = 2131232017;

  /**
   * The value 2131232018 is skipped between ic_nav_menu_search (2131232017) and this field,
   * another gap that rules out deriving one navigation icon's ID from its neighbour.
   */
  public static final int ic_nav_search_active = 2131232019;

  public static final int ic_nav_search_normal = 2131232020;

  public static final int ic_nav_show = 2131232021;

  public static final int ic_new_phone = 2131232026;

  public static final int ic_newbie_guide_close = 2131232037;

  public static final int ic_notice_close = 2131232039;

  public static final int ic_payment_location = 2131232049;

  public static final int ic_phone_back = 2131232051;

  public static final int ic_phone_home = 2131232052;

  public static final int ic_phone_maintain_more = 2131232053;

  public static final int ic_phone_menu = 2131232054;

  public static final int ic_phone_more = 2131232055;

  public static final int ic_phone_navigation_back = 2131232056;

  public static final int ic_phone_navigation_home = 2131232057;

  public static final int ic_phone_navigation_menu = 2131232058;

  public static final int ic_phone_view_manager = 2131232059;

  public static final int ic_photo = 2131232060;

  public static final int ic_ping_wifi_green = 2131232061;

  public static final int ic_ping_wifi_orange = 2131232062;

  public static final int ic_ping_wifi_red = 2131232063;

  public static final int ic_pop_arrow_right = 2131232065;

  public static final int ic_pop_buy = 2131232067;

  public static final int ic_pop_left_close = 2131232068;

  public static final int ic_pop_left_drag_corner = 2131232069;

  public static final int ic_pop_renew = 2131232070;

  public static final int ic_pop_restart = 2131232071;

  public static final int ic_popleft_hide = 2131232072;

  public static final int ic_popleft_show = 2131232073;

  public static final int ic_pre_install_checked = 2131232074;

  public static final int ic_pre_install_unchecked = 2131232075;

  public static final int ic_proxy_select = 2131232076;

  public static final int ic_restart = 2131232098;

  public static final int ic_reward_close = 2131232100;

  public static final int ic_reward_coin = 2131232101;

  public static final int ic_reward_failed = 2131232102;

  public static final int ic_rock = 2131232103;

  public static final int ic_root = 2131232104;

  public static final int ic_scan = 2131232105;

  public static final int ic_search = 2131232109;

  public static final int ic_search_clear = 2131232110;

  public static final int ic_search_close = 2131232111;

  public static final int ic_search_empty = 2131232112;

  public static final int ic_search_empty_box = 2131232113;

  public static final int ic_search_top_more = 2131232114;

  public static final int ic_search_zoom_out = 2131232115;

  public static final int ic_security_bind_icon = 2131232116;

  public static final int ic_security_icon = 2131232117;

  public static final int ic_sort_filter_gray_close = 2131232127;

  public static final int ic_sort_selected = 2131232128;

  public static final int ic_support = 2131232130;

  public static final int ic_sync_confirm_check = 2131232132;

  public static final int ic_sync_confirm_close = 2131232133;

  public static final int ic_sync_device_check_off = 2131232134;

  public static final int ic_sync_device_check_on = 2131232135;

  public static final int ic_sync_fullscreen_pill_exit = 2131232136;

  public static final int ic_sync_fullscreen_pill_pause = 2131232137;

  public static final int ic_sync_group_fullscreen = 2131232138;

  public static final int ic_sync_group_pause = 2131232139;

  public static final int ic_sync_group_resume = 2131232140;

  public static final int ic_sync_handle_dots = 2131232141;

  public static final int ic_sync_menu = 2131232142;

  public static final int ic_sync_resize = 2131232143;

  public static final int ic_sync_role_sync = 2131232144;

  public static final int ic_upcoming_maintenance_msg_tip = 2131232159;

  public static final int ic_upload = 2131232160;

  public static final int ic_validate_back = 2131232161;

  public static final int ic_vip_type_icon = 2131232164;

  public static final int ic_wallet_pay = 2131232168;

  public static final int ic_web_active = 2131232171;

  /**
   * A jump of 64, from ic_web_active's 2131232171 to 2131232235, separates this field from the one
   * before. Distance between IDs reflects nothing a caller can use.
   */
  public static final int ic_xvip_type_icon = 2131232235;

  public static final int ic_yun_buy_with_renew_layer_arrow = 2131232236;

  public static final int ic_yun_buy_with_renew_tips = 2131232237;

  public static final int ic_yun_file = 2131232238;

  public static final int ic_yun_file_right_more = 2131232239;

  public static final int ic_yun_files = 2131232240;

  public static final int ic_yun_left_loss = 2131232241;

  public static final int icon_close = 2131232242;

  /**
   * The img_ entries begin directly after icon_close, at 2131232243, and run through 2131232248 in
   * one unbroken sequence. The ordinal in a step name is not connected to its value by any method
   * here: step1 is 2131232245, not an index 1.
   */
  public static final int img_free_trial_header = 2131232243;

  public static final int img_free_trial_header_bg = 2131232244;

  public static final int img_newbie_guide_step1 = 2131232245;

  public static final int img_newbie_guide_step2 = 2131232246;

  public static final int img_newbie_guide_step3 = 2131232247;

  public static final int img_newbie_guide_step4 = 2131232248;

  public static final int kvip_game = 2131232251;

  public static final int menu_pop_bg = 2131232302;

  public static final int phone_bg = 2131232339;

  public static final int phone_bg_icon = 2131232340;

  public static final int scrollbar_vertical_thumb = 2131232414;

  public static final int sel_menu_item_bg = 2131232415;

  public static final int selector_sort_option = 2131232424;

  /**
   * The three selector fields occupy 2131232424 to 2131232426. The shape_ fields that follow start
   * at 2131232427, so this run and the next are adjacent without sharing any value.
   */
  public static final int selector_sync_confirm_suppress = 2131232425;

  public static final int selector_sync_select_all_checkbox = 2131232426;

  public static final int shape_ad_cancal = 2131232427;

  public static final int shape_adder_btn_bg = 2131232428;

  public static final int shape_contact_btn_bg = 2131232442;

  public static final int shape_cursor_ffb83d = 2131232443;

  public static final int shape_free_trial_bottom_bar = 2131232451;

  public static final int shape_free_trial_btn_confirm = 2131232452;

  public static final int shape_free_trial_chip = 2131232453;

  public static final int shape_free_trial_header_bg = 2131232454;

  public static final int shape_free_trial_package_card = 2131232455;

  public static final int shape_free_trial_pre_install_card = 2131232456;

  public static final int shape_guide_text_bg = 2131232457;

  public static final int shape_ip_proxy_add_item = 2131232461;

  public static final int shape_ip_proxy_adder_btn = 2131232462;

  public static final int shape_ip_proxy_alert_bg = 2131232463;

  public static final int shape_ip_proxy_batch_bg = 2131232464;

  public static final int shape_ip_proxy_bottom_bar_bg = 2131232465;

  /**
   * Part of the shape_ip_proxy_ run, 2131232461 through 2131232473, which is contiguous. It still
   * sits after a gap of three from shape_guide_text_bg's 2131232457.
   */
  public static final int shape_ip_proxy_card_gap_shadow = 2131232466;

  public static final int shape_ip_proxy_chip_normal = 2131232467;

  public static final int shape_ip_proxy_chip_selected = 2131232468;

  public static final int shape_ip_proxy_country_bottom = 2131232469;

  public static final int shape_ip_proxy_country_normal = 2131232470;

  public static final int shape_ip_proxy_country_selected = 2131232471;

  public static final int shape_ip_proxy_filter_bg = 2131232472;

  public static final int shape_ip_proxy_search_bg = 2131232473;

  public static final int shape_newbie_guide_btn_gray = 2131232477;

  public static final int shape_newbie_guide_btn_orange = 2131232478;

  public static final int shape_newbie_guide_card = 2131232479;

  public static final int shape_newbie_guide_indicator_off = 2131232480;

  public static final int shape_newbie_guide_indicator_on = 2131232481;

  public static final int shape_phone_list_manage_normal_bg = 2131232482;

  public static final int shape_phone_list_manage_remain_bg = 2131232483;

  public static final int shape_pop_confirm_root = 2131232484;

  public static final int shape_pre_install_border = 2131232485;

  public static final int shape_pre_install_selected_border = 2131232486;

  public static final int shape_search_bar_bg = 2131232487;

  public static final int shape_search_box_bg = 2131232488;

  public static final int shape_search_cancel_bg = 2131232489;

  public static final int shape_skeleton_card = 2131232490;

  /**
   * The three skeleton shapes are 2131232490, 2131232491 and 2131232492. The earlier
   * bg_skeleton_block (2131231301) is a separate, unrelated value, so code covering every skeleton
   * drawable must list all four fields.
   */
  public static final int shape_skeleton_card_large = 2131232491;

  public static final int shape_skeleton_text = 2131232492;

  public static final int shape_sort_filter_bg = 2131232493;

  public static final int shape_sync_tutorial_bg = 2131232494;

  public static final int shape_white_bg = 2131232496;

  public static final int shape_white_corner_bg = 2131232497;

  public static final int shape_wishlist_chip_normal = 2131232498;

  public static final int shape_wishlist_chip_selected = 2131232499;

  public static final int shape_wishlist_submit_bg = 2131232500;

  public static final int sync_operation_device_unselected_border = 2131232512;

  public static final int sync_operation_group_partial = 2131232513;

  public static final int sync_operation_group_selected_first_bg = 2131232514;

  public static final int sync_operation_group_selected_middle_bg = 2131232515;

  public static final int sync_operation_master_device = 2131232516;

  /**
   * Highest value in the class. The span from bg_buy_bottom_gradient's 2131231236 up to 2131232528
   * is 1292, far more than the number of fields declared here. Most integers in that range
   * therefore correspond to no field, and range checks cannot tell whether a value is one of these
   * constants.
   */
  public static final int view_maintain_coming = 2131232528;

  /**
   * Private and empty, so outside code cannot create an instance. Nothing needs one, since every
   * field is static and read through the class name.
   */
  private R$drawable() {
  }
}
