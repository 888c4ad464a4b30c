/*
 * Adds one ACTIVITY route to the given map: /module_schedule/timer_task is the only entry of the
 * module_schedule group and resolves to DeviceTimerTaskActivity from com.ld.device.timer.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ld.device.timer.DeviceTimerTaskActivity;

import java.util.Map;

public class ARouter$$Group$$module_schedule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_schedule/timer_task", RouteMeta.build(RouteType.ACTIVITY, DeviceTimerTaskActivity.class, "/module_schedule/timer_task", "module_schedule", null, -1, Integer.MIN_VALUE));
  }
}
