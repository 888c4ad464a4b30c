/*
 * Registers the module_mine group, which mixes route types: /module_mine/buy_record starts
 * BuyRecordActivity, while /module_mine/mine is a FRAGMENT route to MineFragment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ld.mine.activity.BuyRecordActivity;
import com.ld.mine.fragment.MineFragment;

import java.util.Map;

public class ARouter$$Group$$module_mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_mine/buy_record", RouteMeta.build(RouteType.ACTIVITY, BuyRecordActivity.class, "/module_mine/buy_record", "module_mine", null, -1, Integer.MIN_VALUE));
    // Because this entry is FRAGMENT, navigating to it hands back a fragment rather than launching
    // a screen.
    atlas.put("/module_mine/mine", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/module_mine/mine", "module_mine", null, -1, Integer.MIN_VALUE));
  }
}
