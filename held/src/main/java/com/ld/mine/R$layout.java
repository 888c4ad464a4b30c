/*
 * Holds int handles for layout resources, each passed to calls such as setContentView or
 * LayoutInflater.inflate to build a view tree. The identifiers declared in R$id are what code
 * looks up inside the inflated trees.
 */
package com.ld.mine;

public final class R$layout {
  public static final int act_account_logout = 2131623981;

  public static final int act_app_search = 2131623983;

  public static final int act_buy_record_layout = 2131623992;

  public static final int act_device_info = 2131624002;

  public static final int act_device_list_layout = 2131624003;

  public static final int act_empty_layout = 2131624006;

  /**
   * Like every layout handle here, this value is a compile-time constant inlined into readers, so
   * a changed value needs those readers rebuilt.
   */
  public static final int act_mine_layout = 2131624022;

  public static final int act_my_message = 2131624023;

  public static final int act_new_mine_device = 2131624024;

  public static final int act_password_management = 2131624027;

  public static final int act_scan_login = 2131624034;

  public static final int act_scan_login_result = 2131624035;

  public static final int act_setting = 2131624046;

  public static final int activity_screen_lock = 2131624077;

  public static final int dialog_screen_lock_password = 2131624459;

  public static final int frag_mine = 2131624488;

  public static final int frag_mine_device = 2131624489;

  /**
   * fragment_account_logout_1 to fragment_account_logout_4 hold 2131624500 to 2131624503, one per
   * numbered suffix; code choosing among them by number should map each number to its named
   * constant.
   */
  public static final int fragment_account_logout_1 = 2131624500;

  public static final int fragment_account_logout_2 = 2131624501;

  public static final int fragment_account_logout_3 = 2131624502;

  public static final int fragment_account_logout_4 = 2131624503;

  public static final int item_ip_proxy_order = 2131624560;

  public static final int item_mine_device = 2131624574;

  public static final int item_my_message = 2131624575;

  public static final int itemlist_multi_app = 2131624623;

  public static final int pop_redemption_code = 2131624800;

  private R$layout() {}
}
