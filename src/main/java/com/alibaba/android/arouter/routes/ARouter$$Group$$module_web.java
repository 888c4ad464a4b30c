/*
 * Registers the two module_web ACTIVITY routes: /module_web/web for WebActivity and
 * /module_web/web_support for WebSupportActivity. The paths differ only by the _support suffix, so
 * dropping or adding it by mistake still resolves, but to the other screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ld.web.ui.WebActivity;
import com.ld.web.ui.WebSupportActivity;

import java.util.Map;

public class ARouter$$Group$$module_web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_web/web", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/module_web/web", "module_web", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_web/web_support", RouteMeta.build(RouteType.ACTIVITY, WebSupportActivity.class, "/module_web/web_support", "module_web", null, -1, Integer.MIN_VALUE));
  }
}
