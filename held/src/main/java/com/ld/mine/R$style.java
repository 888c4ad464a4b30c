/*
 * Holds int handles for two style resources, applied as themes or view styles.
 */
package com.ld.mine;

public final class R$style {
  public static final int MineItemStyle = 2132017469;

  public static final int Theme_ObdeZa_FV = 2132017725;

  private R$style() {}
}
