/*
 * Lists int handles for drawable images, one static final field per image, each resolved at run
 * time through the Android resource table. The fields carry no logic: a caller passes one to a
 * lookup such as getDrawable or setImageResource and gets the matching image.
 */
package com.ld.mine;

public final class R$drawable {
  /**
   * As final ints with constant initializers, these values are copied into each class that reads
   * them when that class is compiled, so such a class keeps its old copy until it is rebuilt.
   */
  public static final int bg_promo_business = 2131231295;

  public static final int bg_promo_community = 2131231296;

  public static final int bg_white_circle_shadow = 2131231320;

  public static final int default_header = 2131231775;

  public static final int ic_cs_contact_arrow = 2131231858;

  public static final int ic_discovery_check = 2131231875;

  public static final int ic_discovery_no_check = 2131231877;

  public static final int ic_discovery_question = 2131231878;

  public static final int ic_good = 2131231904;

  public static final int ic_invite_award = 2131231928;

  public static final int ic_launcher_background = 2131231960;

  public static final int ic_launcher_foreground = 2131231961;

  public static final int ic_mine_activation_code = 2131231987;

  public static final int ic_mine_banner_logo = 2131231988;

  public static final int ic_mine_banner_logo_bg = 2131231989;

  public static final int ic_mine_device_share = 2131231990;

  public static final int ic_mine_device_transfer = 2131231991;

  public static final int ic_mine_devices = 2131231992;

  public static final int ic_mine_discord = 2131231993;

  public static final int ic_mine_failed = 2131231994;

  public static final int ic_mine_file_upload = 2131231995;

  public static final int ic_mine_ip_proxy = 2131231996;

  /**
   * Handles are not contiguous: ic_mine_ip_proxy is 2131231996 and this one is 2131231998, so code
   * must name each image rather than step through a numeric range.
   */
  public static final int ic_mine_message = 2131231998;

  public static final int ic_mine_more = 2131231999;

  public static final int ic_mine_order = 2131232000;

  public static final int ic_mine_setting = 2131232001;

  public static final int ic_mine_success = 2131232002;

  public static final int ic_mine_wallet = 2131232003;

  public static final int ic_pc = 2131232050;

  public static final int ic_recall_reward = 2131232085;

  public static final int ic_redemption_add = 2131232089;

  public static final int ic_redemption_arrow = 2131232090;

  public static final int ic_redemption_buy = 2131232091;

  public static final int ic_redemption_manage = 2131232092;

  public static final int ic_redemption_record = 2131232093;

  public static final int ic_redemption_renew = 2131232094;

  public static final int ic_scan_code_me = 2131232106;

  public static final int ic_screen_lock = 2131232108;

  public static final int ic_search = 2131232109;

  public static final int ic_setting_guide_line = 2131232123;

  public static final int ic_setting_guide_sj = 2131232124;

  public static final int radio_nor = 2131232410;

  public static final int shape_device_tips = 2131232444;

  /**
   * The private constructor and the final class mean the type is never instantiated or extended;
   * it only groups constants.
   */
  private R$drawable() {}
}
