/*
 * Registers two ACTIVITY routes in the module_main group: /module_main/main for MainActivity and
 * /module_main/recall for RecallActivity. Each is built with a null parameter-type map and the
 * same priority and extra values as every other route here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brireria.cloudphonenet.ui.activity.main.MainActivity;
import com.brireria.cloudphonenet.ui.recall.RecallActivity;

import java.util.Map;

public class ARouter$$Group$$module_main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_main/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/module_main/main", "module_main", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_main/recall", RouteMeta.build(RouteType.ACTIVITY, RecallActivity.class, "/module_main/recall", "module_main", null, -1, Integer.MIN_VALUE));
  }
}
