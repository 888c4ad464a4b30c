/*
 * Holds int identifiers with the prefix 0x7f0e, one public static final constant per name and no
 * behaviour. The fields ascend from 0x005e to 0x03a5, then restart at 0x01e4 for a second
 * ascending run, so order in the file is not order by value. Each value is inlined into the
 * classes that read it.
 */
package com.ld.common;

public final class R$layout {
  public static final int act_push_files = 0x7f0e005e;

  public static final int dialog_about_comment = 0x7f0e01fd;

  public static final int emoji_panel = 0x7f0e0219;

  public static final int frag_push_files = 0x7f0e022c;

  public static final int item_device = 0x7f0e025f;

  public static final int item_emoji = 0x7f0e0262;

  public static final int item_empty_buy = 0x7f0e0264;

  public static final int item_list_view_machine_room = 0x7f0e027d;

  public static final int layout_comment_input = 0x7f0e02b3;

  public static final int layout_webview_error = 0x7f0e02bb;

  /**
   * End of the first run at entry 0x03a5 (933). The next field drops back to 0x01e4.
   */
  public static final int test_layout = 0x7f0e03a5;

  /**
   * The second run starts at entry 0x01e4 (484) and fills gaps in the first run, for example
   * between 0x01fd and 0x0219.
   */
  public static final int common_refresh_layout = 0x7f0e01e4;

  public static final int list_item_grid_android = 0x7f0e02c7;

  public static final int list_item_grid_locale = 0x7f0e02c8;

  public static final int dialog_preview_quantity = 0x7f0e0208;

  public static final int frg_empty_layout = 0x7f0e023b;

  public static final int dialog_select = 0x7f0e020d;

  public static final int pop_location_select = 0x7f0e0353;

  public static final int view_machine_room_select = 0x7f0e03be;

  public static final int listitem_pop_location_select = 0x7f0e02d6;

  public static final int view_buy_item_tab = 0x7f0e03b4;

  public static final int dialog_pt_adapter_select = 0x7f0e0209;

  public static final int dialog_cancel_subscribe = 0x7f0e01fe;

  public static final int pop_mobile_data_tips = 0x7f0e0356;

  public static final int dialog_device_screen_size = 0x7f0e0202;

  public static final int item_select_device = 0x7f0e0293;

  public static final int item_empty_push_files_common = 0x7f0e0268;

  public static final int pop_comment_reply = 0x7f0e033a;

  public static final int price_view = 0x7f0e037d;

  public static final int item_empty_common = 0x7f0e0266;

  public static final int popup_location_select = 0x7f0e037b;

  public static final int item_empty_cloud_disk = 0x7f0e0265;

  public static final int pop_transfer_warn = 0x7f0e036f;

  public static final int popup_login_failed = 0x7f0e037c;

  public static final int listitem_pop_inner_location = 0x7f0e02d5;

  /**
   * This field holds entry 0x03b8, but the one declared right after it holds 0x03b7. Together with
   * the three fields that follow, they cover 0x03b7 to 0x03bb without a gap, though not in
   * declaration order.
   */
  public static final int view_item_tab = 0x7f0e03b8;

  public static final int view_item_legacy_tab = 0x7f0e03b7;

  public static final int view_item_tab_line = 0x7f0e03b9;

  public static final int view_ld_change_tab_viewpager = 0x7f0e03ba;

  public static final int view_ld_tab_viewpager = 0x7f0e03bb;

  /**
   * The private constructor prevents instances, and the class exists only to hold its static
   * constants.
   */
  private R$layout() {}
}
