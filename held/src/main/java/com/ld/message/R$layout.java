/*
 * Holds fixed int identifiers for ten layout names, used where a layout resource id is expected;
 * the private constructor prevents instances.
 */
package com.ld.message;

public final class R$layout {
  public static final int frag_my_message = 2131624490;

  public static final int fragment_comment = 2131624504;

  public static final int fragment_official = 2131624505;

  public static final int fragment_welfare = 2131624506;

  public static final int item_activity = 2131624519;

  public static final int item_comment = 2131624536;

  public static final int item_official = 2131624578;

  public static final int pop_message_detail = 2131624789;

  public static final int text_view_badge = 2131624876;

  public static final int view_empty = 2131624886;

  private R$layout() {}
}
