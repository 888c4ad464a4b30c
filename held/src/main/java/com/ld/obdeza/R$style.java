/*
 * Two fixed int IDs for named styles, read statically, never instantiated.
 */
package com.ld.obdeza;

public final class R$style {
  public static final int Theme_ObdeZa_FV = 2132017725;

  public static final int WebActiveDialogStyle = 2132017784;

  private R$style() {}
}
