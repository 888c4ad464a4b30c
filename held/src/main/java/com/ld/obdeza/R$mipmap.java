/*
 * Maps each image name to a fixed int, exposed only as public static final fields of a final class
 * whose private constructor blocks instances. The values rise in the same order as the names, with
 * gaps between them. Because each value is a literal constant, code that reads one holds its own
 * copy after compiling, so a changed number needs its readers recompiled.
 */
package com.ld.obdeza;

public final class R$mipmap {
  public static final int bg_fault = 2131755009;

  public static final int bg_maintain = 2131755010;

  public static final int bg_restart = 2131755011;

  public static final int bg_restore = 2131755012;

  public static final int ic_capture = 2131755020;

  public static final int ic_change_device = 2131755021;

  public static final int ic_dropdown = 2131755031;

  /**
   * A separate field from ic_dropdown, one higher at 2131755032 against 2131755031. References
   * must use this exact spelling.
   */
  public static final int ic_dropdownn = 2131755032;

  public static final int ic_gvip = 2131755036;

  /**
   * The list-style icons come in pairs: a plain name and a _check name whose value is one higher,
   * for example 2131755041 and 2131755042 for five. Each pair is still two independent fields.
   */
  public static final int ic_home_list_style_five = 2131755041;

  public static final int ic_home_list_style_five_check = 2131755042;

  public static final int ic_home_list_style_four = 2131755043;

  public static final int ic_home_list_style_four_check = 2131755044;

  public static final int ic_home_list_style_one = 2131755045;

  public static final int ic_home_list_style_one_check = 2131755046;

  public static final int ic_home_list_style_three = 2131755047;

  public static final int ic_home_list_style_three_check = 2131755048;

  public static final int ic_home_phone_menu = 2131755049;

  public static final int ic_home_refresh = 2131755050;

  public static final int ic_home_refresh_a = 2131755051;

  public static final int ic_into_device = 2131755052;

  public static final int ic_launcher = 2131755053;

  public static final int ic_launcher_round = 2131755056;

  public static final int ic_list_more = 2131755059;

  public static final int ic_list_more_cut = 2131755060;

  public static final int ic_list_num_add = 2131755061;

  /**
   * Gap example: ic_list_num_add is 2131755061 and this field is 2131755133, which are 72 apart,
   * so no index over these fields may assume consecutive numbers.
   */
  public static final int ic_phone_list_share_with_friends = 2131755133;

  public static final int ic_phone_list_share_with_me = 2131755134;

  public static final int ic_phone_menu = 2131755135;

  public static final int ic_phone_menu_a = 2131755136;

  public static final int ic_pre_refresh = 2131755137;

  public static final int ic_share_with_friends = 2131755143;

  public static final int ic_share_with_friends_new = 2131755144;

  public static final int ic_share_with_me = 2131755145;

  public static final int ic_share_with_me_new = 2131755146;

  public static final int ic_sync_sudo = 2131755148;

  public static final int ic_web_active_close = 2131755156;

  public static final int msg_dialog = 2131755160;

  public static final int navbar_ic_back = 2131755161;

  public static final int upload_btn_upload = 2131755163;

  public static final int upload_delete = 2131755164;

  public static final int upload_file = 2131755165;

  public static final int upload_picture = 2131755166;

  public static final int upload_transmission = 2131755167;

  public static final int yun_home_key_dark = 2131755168;

  public static final int yun_phone_ic_device_expired = 2131755169;

  public static final int yun_phone_ic_device_fault = 2131755170;

  public static final int yun_phone_ic_device_maintain = 2131755171;

  public static final int yun_phone_ic_device_offline = 2131755172;

  public static final int yun_phone_ic_device_restart_reset = 2131755173;

  public static final int yun_phone_ic_device_restore = 2131755174;

  public static final int yun_phone_ic_device_unauthorized = 2131755175;

  public static final int yun_phone_ic_sync_operation = 2131755176;

  /**
   * Blocks instantiation, so the icon numbers are reachable only as static fields.
   */
  private R$mipmap() {}
}
