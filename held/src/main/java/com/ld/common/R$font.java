/*
 * Holds four int font identifiers that share the prefix 0x7f09, with entries 0, 1, 2 and 4.
 */
package com.ld.common;

public final class R$font {
  public static final int diamond_bold = 0x7f090000;

  public static final int diamond_normal = 0x7f090001;

  public static final int honor_buy_title = 0x7f090002;

  public static final int rubik = 0x7f090004;

  private R$font() {}
}
