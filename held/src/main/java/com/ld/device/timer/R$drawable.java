/*
 * Declares one int constant per drawable resource name; the private constructor keeps the class
 * from being instantiated.
 */
package com.ld.device.timer;

public final class R$drawable {
  public static final int ic_task_back=0x7f080594;

  public static final int ic_task_cancel=0x7f080595;

  public static final int ic_task_edit=0x7f080596;

  public static final int ic_task_item_arrow=0x7f080597;

  public static final int ic_task_right=0x7f080598;

  private R$drawable() {
  }
}
