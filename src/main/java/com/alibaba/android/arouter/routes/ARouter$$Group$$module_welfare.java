package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ld.welfare.WelfareFragment;
import com.ld.welfare.exchange.ExchangeSelectActivity;

import java.util.Map;

/**
 * Group "module_welfare": the reward tab and the exchange screen, from their @Route paths.
 */
public class ARouter$$Group$$module_welfare implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_welfare/exchange", RouteMeta.build(RouteType.ACTIVITY, ExchangeSelectActivity.class, "/module_welfare/exchange", "module_welfare", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_welfare/welfare", RouteMeta.build(RouteType.FRAGMENT, WelfareFragment.class, "/module_welfare/welfare", "module_welfare", null, -1, Integer.MIN_VALUE));
  }
}
