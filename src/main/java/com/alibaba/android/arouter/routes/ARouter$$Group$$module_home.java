/*
 * Adds the single module_home route: /module_home/home resolves to HomeFragment as a FRAGMENT
 * route, so navigating to it yields a fragment for the caller to host instead of launching an
 * activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ld.obdeza.fragment.HomeFragment;

import java.util.Map;

public class ARouter$$Group$$module_home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_home/home", RouteMeta.build(RouteType.FRAGMENT, HomeFragment.class, "/module_home/home", "module_home", null, -1, Integer.MIN_VALUE));
  }
}
