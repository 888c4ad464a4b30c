/*
 * Adds the single module_help route: /module_help/help is a FRAGMENT route to NewDiscoverFragment,
 * so navigating to it yields a fragment rather than starting an activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ld.help.fragment.NewDiscoverFragment;

import java.util.Map;

public class ARouter$$Group$$module_help implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_help/help", RouteMeta.build(RouteType.FRAGMENT, NewDiscoverFragment.class, "/module_help/help", "module_help", null, -1, Integer.MIN_VALUE));
  }
}
