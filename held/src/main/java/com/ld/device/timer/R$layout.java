/*
 * Holds one int constant per layout resource name, in a class that cannot be instantiated because
 * its only constructor is private.
 */
package com.ld.device.timer;

public final class R$layout {
  public static final int activity_create_timer_task=0x7f0e0087;

  public static final int activity_device_timer=0x7f0e0088;

  public static final int list_item_timer=0x7f0e02cb;

  public static final int pop_repeat=0x7f0e0363;

  public static final int pop_repeat_item_list=0x7f0e0364;

  private R$layout() {
  }
}
