package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root index of the "message" module: its route groups, each loaded on the first navigation into it.
 * ARouter finds it by its name prefix (dex scan on a device, ARouterInitHelper on a JVM).
 */
public class ARouter$$Root$$message implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("module_msg", ARouter$$Group$$module_msg.class);
  }
}
