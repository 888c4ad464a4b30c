/*
 * Declares one public static final int per view id, so code in the package can refer to views by
 * name rather than by number, and a compiler inlines each value into the code that reads it.
 */
package com.ld.device.timer;

public final class R$id {
  /**
   * Constants are listed in ascending value order, which here matches the alphabetical order of
   * their names.
   */
  public static final int cb_task_all=0x7f0b0323;

  public static final int cl_bottom_task_layout=0x7f0b0356;

  public static final int cl_create_title=0x7f0b0359;

  public static final int cl_item_card=0x7f0b0368;

  public static final int cl_item_check=0x7f0b0369;

  public static final int cl_timer_title=0x7f0b037d;

  public static final int group_delete=0x7f0b04fb;

  public static final int ic_task_device_arrow=0x7f0b0535;

  public static final int ic_task_device_title=0x7f0b0536;

  public static final int ic_task_repeat_arrow=0x7f0b0537;

  public static final int iv_create_cancel=0x7f0b0637;

  public static final int iv_create_ok=0x7f0b0638;

  public static final int iv_timer_edit=0x7f0b06f0;

  /**
   * The five pop_repeat_ ids take consecutive values, as do task_enable through task_min_wheel,
   * and no two constants in this class share a value.
   */
  public static final int pop_repeat_cancel=0x7f0b0998;

  public static final int pop_repeat_confirm=0x7f0b0999;

  public static final int pop_repeat_line=0x7f0b099a;

  public static final int pop_repeat_list=0x7f0b099b;

  public static final int pop_repeat_title=0x7f0b099c;

  public static final int rl_task_repeat_container=0x7f0b0ab0;

  public static final int rl_task_select_container=0x7f0b0ab1;

  public static final int rv_timer_list=0x7f0b0b5c;

  public static final int task_enable=0x7f0b0c20;

  public static final int task_enable_container=0x7f0b0c21;

  public static final int task_hour_wheel=0x7f0b0c22;

  public static final int task_min_wheel=0x7f0b0c23;

  public static final int timer_back=0x7f0b0c49;

  public static final int timer_device_name=0x7f0b0c4a;

  public static final int timer_task_time=0x7f0b0c4b;

  public static final int tv_create_edit_title=0x7f0b0cf4;

  public static final int tv_create_task=0x7f0b0cf5;

  public static final int tv_repeat_scope=0x7f0b0e14;

  public static final int tv_repeat_wee_day=0x7f0b0e15;

  public static final int tv_task_delete=0x7f0b0e65;

  public static final int tv_task_device_name=0x7f0b0e66;

  public static final int tv_task_repeat_name=0x7f0b0e67;

  public static final int tv_task_repeat_title=0x7f0b0e68;

  public static final int tv_task_tips=0x7f0b0e69;

  public static final int tv_time_span=0x7f0b0e70;

  public static final int tv_timer_module_title=0x7f0b0e71;

  /**
   * The private, empty constructor means the class only holds constants and cannot be instantiated
   * from outside.
   */
  private R$id() {
  }
}
