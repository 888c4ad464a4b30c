/*
 * Holds the int identifiers for drawable resources, one public static final constant per name,
 * with nothing computed at run time. Every value shares the prefix 0x7f08. In the Android
 * resource-id layout the top byte is the package (0x7f) and the next byte is the resource type, so
 * only the low 16 bits, the entry index, tell the constants apart. The fields fall into two runs
 * that each ascend on their own, so declaration order is not value order. Because every field is a
 * constant variable, Java inlines its value into any class that reads it, so a changed value
 * reaches callers only when they are recompiled.
 */
package com.ld.common;

public final class R$drawable {
  /**
   * Smallest value in the class. 0x7f080203 splits into package 0x7f, type 0x08 and entry 0x0203,
   * which is 515. As a signed int it is 2130706432 + 524803 = 2131231235. It is positive because
   * the top byte stays below 0x80, as it does for every constant here.
   */
  public static final int bg_bottom_pay_transition = 0x7f080203;

  public static final int bg_common_edittext = 0x7f08020c;

  public static final int bg_common_reward = 0x7f08020d;

  public static final int bg_phone_error_round = 0x7f08023b;

  public static final int bg_tab_pro_label = 0x7f080253;

  public static final int btn_delete = 0x7f0802e5;

  public static final int btn_yellow_selector = 0x7f0802ee;

  public static final int button_white_bg = 0x7f0802f2;

  public static final int button_yellow_bg = 0x7f0802f3;

  public static final int checkbox_cy_style = 0x7f0802f6;

  public static final int checkbox_rect_style = 0x7f0802f7;

  public static final int checkbox_style = 0x7f0802f8;

  /**
   * This constant and the next hold entries 0x0325 and 0x0326, one apart. Lookups match the exact
   * value, so each name keeps its own number even when its neighbour is adjacent.
   */
  public static final int common_ic_round_checkbox_check = 0x7f080325;

  public static final int common_ic_round_checkbox_uncheck = 0x7f080326;

  public static final int cursor_drawable = 0x7f08041e;

  public static final int default_header_black = 0x7f080420;

  public static final int ic_acm_add = 0x7f08042e;

  public static final int ic_back = 0x7f080433;

  public static final int ic_badge_new = 0x7f080434;

  public static final int ic_bvip_new = 0x7f080446;

  public static final int ic_change_arrow = 0x7f08044f;

  public static final int ic_check_nor = 0x7f080452;

  public static final int ic_check_sel = 0x7f080453;

  public static final int ic_close_gray = 0x7f080459;

  public static final int ic_common_cir_close = 0x7f080462;

  public static final int ic_common_datetime = 0x7f080463;

  public static final int ic_common_datetime_white = 0x7f080464;

  public static final int ic_common_dialog_tips = 0x7f080465;

  public static final int ic_common_gray_close = 0x7f080466;

  public static final int ic_common_green_success = 0x7f080467;

  public static final int ic_common_line_light_android_icon = 0x7f080468;

  public static final int ic_common_nav_back = 0x7f080469;

  public static final int ic_common_nav_question = 0x7f08046a;

  public static final int ic_common_search = 0x7f08046b;

  public static final int ic_common_server_area = 0x7f08046c;

  public static final int ic_common_theme_bg = 0x7f08046d;

  public static final int ic_common_white_tran_close = 0x7f08046f;

  public static final int ic_common_yellow_right_bottom_marker = 0x7f080470;

  public static final int ic_copy = 0x7f080471;

  public static final int ic_custom_facebook = 0x7f080473;

  public static final int ic_delete_emoji = 0x7f080476;

  /**
   * The six corner-marker constants from here on take the consecutive entries 0x0478 to 0x047d.
   * Nothing in the code ties them into a range, so stepping from one to another by adding 1 would
   * work only while the values stay exactly as they are.
   */
  public static final int ic_device_corner_marker_10 = 0x7f080478;

  public static final int ic_device_corner_marker_10_red = 0x7f080479;

  public static final int ic_device_corner_marker_9_purple = 0x7f08047a;

  public static final int ic_device_corner_marker_9_red = 0x7f08047b;

  public static final int ic_device_corner_marker_s = 0x7f08047c;

  public static final int ic_device_corner_marker_s_red = 0x7f08047d;

  public static final int ic_discovery_root = 0x7f080488;

  public static final int ic_group_empty = 0x7f0804a5;

  public static final int ic_group_empty_no_text = 0x7f0804a6;

  public static final int ic_ico = 0x7f0804b7;

  public static final int ic_keyboard_input = 0x7f0804d5;

  public static final int ic_kvip = 0x7f0804d6;

  /**
   * These two constants sit one entry apart, 0x04d8 and 0x04d9, between ic_kvip at 0x04d6 and
   * ic_list_off at 0x04da. Adding a name in this group would mean giving it a value not already
   * taken.
   */
  public static final int ic_launcher_background = 0x7f0804d8;

  public static final int ic_launcher_foreground = 0x7f0804d9;

  public static final int ic_list_off = 0x7f0804da;

  public static final int ic_loading = 0x7f0804db;

  public static final int ic_logintype_line_icon = 0x7f0804de;

  public static final int ic_mine_logo = 0x7f0804fd;

  public static final int ic_more = 0x7f080504;

  public static final int ic_nav_right = 0x7f080512;

  public static final int ic_normal_checked = 0x7f080526;

  public static final int ic_select_hook = 0x7f080577;

  public static final int ic_server_icon = 0x7f080579;

  public static final int ic_server_location_change = 0x7f08057a;

  public static final int ic_svip = 0x7f080583;

  public static final int ic_tab_indicator = 0x7f080592;

  public static final int ic_tab_line_indicator = 0x7f080593;

  public static final int ic_vip = 0x7f0805a2;

  public static final int ic_vip10 = 0x7f0805a3;

  public static final int ic_webp_close = 0x7f0805ac;

  public static final int ic_webview_error = 0x7f0805af;

  public static final int ic_xvip = 0x7f0805ea;

  public static final int ld_shape_text_yellow = 0x7f080611;

  public static final int logo = 0x7f080623;

  public static final int radio_nor = 0x7f08069a;

  public static final int select_btn_bg = 0x7f0806a0;

  public static final int selector_emoji_and_input = 0x7f0806a6;

  public static final int shape_bg_gray_comment = 0x7f0806ad;

  public static final int shape_bg_webview_retry_btn = 0x7f0806af;

  public static final int shape_btn_cy_normal = 0x7f0806b0;

  public static final int shape_btn_cy_press = 0x7f0806b1;

  public static final int shape_btn_normal = 0x7f0806b2;

  public static final int shape_btn_pressed = 0x7f0806b3;

  public static final int shape_buy_normal = 0x7f0806b4;

  public static final int shape_buy_sell_out_cy_press = 0x7f0806b6;

  public static final int shape_buy_sell_out_press = 0x7f0806b7;

  public static final int svg_checked = 0x7f0806f9;

  /**
   * The six switch constants here run without a gap from entry 0x06fa to 0x06ff. As with the
   * marker group, each is an independent int, not a member of an array or enum.
   */
  public static final int switch_thumb_bg_normal = 0x7f0806fa;

  public static final int switch_thumb_bg_selected = 0x7f0806fb;

  public static final int switch_thumb_selector = 0x7f0806fc;

  public static final int switch_track_bg_normal = 0x7f0806fd;

  public static final int switch_track_bg_selected = 0x7f0806fe;

  public static final int switch_track_selector = 0x7f0806ff;

  public static final int textview_line_style = 0x7f080709;

  /**
   * Largest value in the class, entry 0x070e (1806), and the end of the first ascending run. The
   * next field starts lower again.
   */
  public static final int update_top = 0x7f08070e;

  /**
   * The second ascending run begins here at entry 0x0230 (560), below the first run's end at
   * 0x070e. Its values fill gaps in the first run, for example 0x023a and 0x023c on either side of
   * 0x023b above. Code that needs these constants in value order has to sort them rather than rely
   * on declaration order.
   */
  public static final int bg_pay_indicator = 0x7f080230;

  public static final int bg_pay_indicator_left = 0x7f080231;

  public static final int bg_pay_indicator_middle = 0x7f080232;

  public static final int bg_pay_indicator_right = 0x7f080233;

  public static final int bg_paydicator_center = 0x7f080235;

  public static final int bg_paydicator_left = 0x7f080236;

  public static final int bg_paydicator_right = 0x7f080237;

  public static final int bg_paydicator_sed_left = 0x7f080238;

  public static final int bg_paydicator_sed_right = 0x7f080239;

  public static final int bg_phone_error = 0x7f08023a;

  public static final int bg_phone_error_round_preview = 0x7f08023c;

  public static final int bg_placeholder_logo = 0x7f08023d;

  public static final int bg_rb_pay_normal = 0x7f080241;

  public static final int bg_rb_pay_normal_last = 0x7f080242;

  public static final int bg_rb_pay_select = 0x7f080243;

  public static final int default_icon = 0x7f080421;

  public static final int ic_buy_contact_us = 0x7f08043e;

  public static final int ic_change_device = 0x7f080450;

  public static final int ic_circular_checked = 0x7f080455;

  public static final int ic_circular_uncheck = 0x7f080456;

  public static final int ic_comment_manager = 0x7f08045f;

  public static final int ic_common_warning = 0x7f08046e;

  public static final int ic_discovery_cloud_disk = 0x7f080484;

  public static final int ic_discovery_root_off = 0x7f080489;

  public static final int ic_discovery_root_on = 0x7f08048a;

  public static final int ic_placeholder_logo = 0x7f080540;

  public static final int ic_remark = 0x7f08055f;

  public static final int ic_renew = 0x7f080560;

  public static final int ic_reset = 0x7f080561;

  public static final int ic_restart_preview = 0x7f080563;

  public static final int ic_screen_cut = 0x7f08056b;

  public static final int ic_security_password = 0x7f080576;

  public static final int ic_select_password = 0x7f080578;

  public static final int ic_share = 0x7f08057d;

  public static final int ic_unselect_password = 0x7f08059e;

  public static final int push_icon = 0x7f080694;

  public static final int radio2_nor = 0x7f080696;

  public static final int radio2_sel = 0x7f080697;

  public static final int radio_cy_nor = 0x7f080698;

  public static final int radio_cy_sel = 0x7f080699;

  public static final int radio_rectangle_nor = 0x7f08069b;

  public static final int radio_rectangle_sel = 0x7f08069c;

  public static final int select_btn_cy = 0x7f0806a1;

  public static final int select_buy_bg = 0x7f0806a2;

  public static final int select_buy_sell_out_bg = 0x7f0806a3;

  public static final int select_buy_sell_out_cy_bg = 0x7f0806a4;

  public static final int selector_edit_delete = 0x7f0806a5;

  public static final int shape_bg_item_normal = 0x7f0806ae;

  public static final int shape_buy_press = 0x7f0806b5;

  public static final int shape_edit_normal = 0x7f0806bd;

  public static final int shape_edit_normal_d8 = 0x7f0806be;

  public static final int shape_edit_pressed = 0x7f0806bf;

  public static final int shape_edit_pressed_d8 = 0x7f0806c0;

  public static final int shape_edit_transfer = 0x7f0806c1;

  public static final int shape_edit_transfer_press = 0x7f0806c2;

  public static final int shape_img_type_normal = 0x7f0806ca;

  public static final int shape_img_type_pressed = 0x7f0806cb;

  /**
   * Last field. Entry 0x06ef lies between 0x06b7 and 0x06f9 from the first run, which shows again
   * that the two runs interleave by value.
   */
  public static final int shape_trade_pwd_disable = 0x7f0806ef;

  /**
   * The private constructor blocks instances, so the class serves only its static constants, which
   * callers read through the class name.
   */
  private R$drawable() {}
}
