/*
 * Holds int handles for mipmap images, loaded through the Android resource table like drawables.
 * These fields, like the others, are static final constants with no logic.
 */
package com.ld.mine;

public final class R$mipmap {
  public static final int ic_device_list_menu = 2131755025;

  public static final int ic_launcher = 2131755053;

  public static final int ic_launcher_round = 2131755056;

  public static final int ic_logo = 2131755070;

  public static final int ic_mine_contact_us = 2131755074;

  public static final int ic_mine_device = 2131755075;

  public static final int ic_mine_feedback = 2131755076;

  public static final int ic_mine_login_logo = 2131755077;

  public static final int ic_mine_pay_record = 2131755078;

  public static final int ic_mine_question = 2131755079;

  /**
   * ic_mine_setting at 2131755130 sits well apart from its alphabetical neighbours, showing that
   * handle values follow no spacing a caller could compute.
   */
  public static final int ic_mine_setting = 2131755130;

  public static final int ic_right_descending_order = 2131755140;

  private R$mipmap() {}
}
