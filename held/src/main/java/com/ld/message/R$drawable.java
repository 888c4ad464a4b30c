/*
 * Holds fixed int identifiers for five drawable resources; the private constructor prevents any
 * instance.
 */
package com.ld.message;

public final class R$drawable {

  public static final int ic_empty = 2131231884;

  public static final int ic_message_user_portrait = 2131231986;

  public static final int ic_msg_right_arrow = 2131232006;

  public static final int ic_official_msg = 2131232041;

  public static final int ic_welfare_msg = 2131232231;

  private R$drawable() {}
}
