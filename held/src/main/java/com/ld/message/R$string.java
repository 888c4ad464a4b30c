/*
 * Holds int identifiers for two string resources; it cannot be instantiated.
 */
package com.ld.message;

public final class R$string {
  public static final int message_activity_title = 2131952780;

  public static final int message_official_title = 2131952789;

  private R$string() {}
}
