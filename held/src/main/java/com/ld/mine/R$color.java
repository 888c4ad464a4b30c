/*
 * Exposes seven int handles to color resources, which callers pass to Android resource lookups in
 * place of raw numbers.
 */
package com.ld.mine;

public final class R$color {
  public static final int black = 2131099771;

  public static final int purple_200 = 2131100323;

  public static final int purple_500 = 2131100324;

  public static final int purple_700 = 2131100325;

  public static final int teal_200 = 2131100351;

  public static final int teal_700 = 2131100352;

  public static final int white = 2131100376;

  private R$color() {}
}
