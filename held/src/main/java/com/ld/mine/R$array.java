/*
 * Holds one int handle for an array resource, read by name.
 */
package com.ld.mine;

public final class R$array {
  public static final int setting_guide_bg = 2130903083;

  private R$array() {}
}
