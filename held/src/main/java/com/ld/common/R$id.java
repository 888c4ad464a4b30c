/*
 * Holds int identifiers with the prefix 0x7f0b, one public static final constant per name and no
 * logic. As in the package's other constant classes, the top byte is the package, the next byte is
 * the resource type, and the low 16 bits are the entry that separates the values. The fields form
 * two runs that each ascend, and the second restarts lower, so declaration order does not match
 * value order. Java inlines these constant values into the classes that read them, so changing one
 * here takes effect in a caller only after that caller is recompiled.
 */
package com.ld.common;

public final class R$id {
  /**
   * Smallest value in the class. The entry is 0x006f, which is 111, so the full int is 0x7f0b0000
   * + 111 = 2131427439.
   */
  public static final int afit_helper_tag = 0x7f0b006f;

  public static final int bottom = 0x7f0b02a6;

  public static final int btn_left = 0x7f0b02f5;

  public static final int btn_push = 0x7f0b02fa;

  public static final int btn_retry = 0x7f0b02ff;

  public static final int btn_right = 0x7f0b0300;

  public static final int cb_button = 0x7f0b031c;

  public static final int check_box = 0x7f0b0330;

  public static final int cl_area_container = 0x7f0b0350;

  public static final int classification_title = 0x7f0b0382;

  public static final int ic_empty = 0x7f0b0531;

  public static final int iv_arrow = 0x7f0b0613;

  public static final int iv_corner_marker = 0x7f0b0635;

  public static final int iv_error_icon = 0x7f0b0651;

  public static final int iv_icon = 0x7f0b0682;

  public static final int iv_type = 0x7f0b06fc;

  public static final int line = 0x7f0b0776;

  public static final int line_area_to_os = 0x7f0b077c;

  public static final int line_os_to_id = 0x7f0b0791;

  public static final int line_select_cloud_disk = 0x7f0b0793;

  public static final int phone_pay_tab = 0x7f0b091b;

  public static final int phone_pay_vp = 0x7f0b091d;

  public static final int pop_comm_edit = 0x7f0b0944;

  /**
   * This field and its two neighbours hold the consecutive entries 0x095f, 0x0960 and 0x0961. Each
   * is still a separate constant, so code that touches all three has to name each one.
   */
  public static final int pop_location_close = 0x7f0b095f;

  public static final int pop_location_list = 0x7f0b0960;

  public static final int pop_location_title = 0x7f0b0961;

  public static final int post_comment_btn = 0x7f0b09c3;

  public static final int rcl_local_container = 0x7f0b0a1e;

  public static final int recycleView = 0x7f0b0a44;

  public static final int refreshView = 0x7f0b0a4a;

  public static final int rf_content = 0x7f0b0a61;

  public static final int rv_devices = 0x7f0b0b38;

  public static final int rv_inner_list = 0x7f0b0b42;

  public static final int top_bar = 0x7f0b0c5d;

  public static final int tvAndroidVersion = 0x7f0b0c6c;

  public static final int tv_check_num = 0x7f0b0cd0;

  public static final int tv_confirm = 0x7f0b0ce0;

  public static final int tv_contact_us = 0x7f0b0ce4;

  public static final int tv_content = 0x7f0b0ce5;

  public static final int tv_corner = 0x7f0b0ce8;

  public static final int tv_device_area = 0x7f0b0d05;

  public static final int tv_error_msg = 0x7f0b0d22;

  public static final int tv_locale_name = 0x7f0b0d84;

  public static final int tv_location_select = 0x7f0b0d86;

  public static final int tv_normal = 0x7f0b0da9;

  public static final int tv_os_full_name = 0x7f0b0dc5;

  /**
   * This field and the next are adjacent at 0x0de5 and 0x0de6, just as the two item_area constants
   * further down are at 0x05d2 and 0x05d3.
   */
  public static final int tv_pop_mobile_cancel = 0x7f0b0de5;

  public static final int tv_pop_mobile_conn = 0x7f0b0de6;

  public static final int tv_price = 0x7f0b0ded;

  public static final int tv_receive_account = 0x7f0b0e08;

  public static final int tv_tip = 0x7f0b0e72;

  public static final int tv_title = 0x7f0b0e75;

  /**
   * End of the first ascending run at entry 0x0e9e (3742). The following field restarts at 0x05cd,
   * which is lower.
   */
  public static final int tv_unit = 0x7f0b0e9e;

  /**
   * The second run starts here at entry 0x05cd (1485). From this point values rise again, and they
   * land in gaps left by the first run.
   */
  public static final int ip_time_tv = 0x7f0b05cd;

  public static final int ip_type = 0x7f0b05ce;

  public static final int item_area_name = 0x7f0b05d2;

  public static final int item_area_ping = 0x7f0b05d3;

  public static final int item_corner_marker = 0x7f0b05d6;

  public static final int rl_commentary = 0x7f0b0a83;

  public static final int rtv_ping = 0x7f0b0b0a;

  public static final int rtv_pop_mobile_tip = 0x7f0b0b0b;

  public static final int dialog_select_container = 0x7f0b0400;

  public static final int item_container = 0x7f0b05d5;

  public static final int ivCornerMarker = 0x7f0b0606;

  public static final int center = 0x7f0b0324;

  /**
   * This field and the next take 0x0f0d and 0x0f0e. The tab title constant declared much further
   * down holds 0x0f0f, right after them, even though it sits apart in the file.
   */
  public static final int view_item_tab_container = 0x7f0b0f0d;

  public static final int view_item_tab_line_container = 0x7f0b0f0e;

  public static final int always = 0x7f0b00a1;

  public static final int invisible = 0x7f0b05cb;

  public static final int ll_area_container = 0x7f0b07bb;

  public static final int ll_dot_container = 0x7f0b07cf;

  public static final int none = 0x7f0b08e1;

  public static final int rll_container = 0x7f0b0ac4;

  public static final int visible = 0x7f0b0f39;

  public static final int negativeOnly = 0x7f0b08d1;

  public static final int strikeThrough = 0x7f0b0bda;

  public static final int underline = 0x7f0b0ed5;

  public static final int et_commentary = 0x7f0b0457;

  public static final int num = 0x7f0b08ec;

  public static final int tv_cancel = 0x7f0b0cc0;

  public static final int tv_cancel_sub = 0x7f0b0cc3;

  public static final int tv_cancel_sub_content = 0x7f0b0cc4;

  public static final int money = 0x7f0b088a;

  public static final int tv_item_address = 0x7f0b0d6a;

  public static final int hide = 0x7f0b0524;

  public static final int tv_go_to_gp = 0x7f0b0d52;

  public static final int push_tab = 0x7f0b0a0a;

  public static final int empty_common_root = 0x7f0b0442;

  public static final int iv_ico = 0x7f0b0681;

  public static final int name = 0x7f0b08c4;

  public static final int progress_loading = 0x7f0b09f8;

  public static final int rclLocalContainer = 0x7f0b0a14;

  public static final int rl_emoji_panel = 0x7f0b0a8d;

  public static final int tv_9_16 = 0x7f0b0c8a;

  public static final int tv_cur_address = 0x7f0b0cf8;

  public static final int tv_emoji = 0x7f0b0d17;

  public static final int tv_error = 0x7f0b0d21;

  public static final int tv_full_screen = 0x7f0b0d4c;

  public static final int tv_high = 0x7f0b0d5d;

  public static final int tv_left_emoji = 0x7f0b0d78;

  public static final int tv_send = 0x7f0b0e3f;

  public static final int tv_transfer_number = 0x7f0b0e8d;

  public static final int v_emoji = 0x7f0b0ee1;

  public static final int view_buy_item_badge = 0x7f0b0efe;

  public static final int view_buy_item_title = 0x7f0b0eff;

  public static final int view_common_line = 0x7f0b0f00;

  public static final int view_horizon = 0x7f0b0f0a;

  /**
   * Entry 0x0f0f follows the two tab container constants declared earlier, another case of
   * adjacent values split across the two runs.
   */
  public static final int view_item_tab_title = 0x7f0b0f0f;

  public static final int view_tab_indicator = 0x7f0b0f26;

  public static final int view_tab_pro_label = 0x7f0b0f27;

  public static final int view_tab_underline = 0x7f0b0f28;

  public static final int view_vertical = 0x7f0b0f30;

  public static final int viewpager = 0x7f0b0f37;

  public static final int vp_emoji = 0x7f0b0f3c;

  /**
   * Last field and largest value in the class, entry 0x0f6d (3949).
   */
  public static final int wheel_view = 0x7f0b0f6d;

  /**
   * The private constructor keeps the class from being instantiated. Only its static constants are
   * meant to be read.
   */
  private R$id() {}
}
