package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root index of the "mine" module: its route groups, each loaded on the first navigation into it.
 * ARouter finds it by its name prefix (dex scan on a device, ARouterInitHelper on a JVM).
 */
public class ARouter$$Root$$mine implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("module_mine", ARouter$$Group$$module_mine.class);
  }
}
