/*
 * Adds one ACTIVITY route to the module_msg group: /module_msg/notification opens
 * MyMessageActivity. Callers navigate by the path string, and only the class literal here binds
 * that path to the class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ld.message.MyMessageActivity;

import java.util.Map;

public class ARouter$$Group$$module_msg implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_msg/notification", RouteMeta.build(RouteType.ACTIVITY, MyMessageActivity.class, "/module_msg/notification", "module_msg", null, -1, Integer.MIN_VALUE));
  }
}
