/*
 * Holds the single int handle for a string resource, fetched with getString.
 */
package com.ld.mine;

public final class R$string {
  public static final int app_name = 2131951915;

  private R$string() {}
}
