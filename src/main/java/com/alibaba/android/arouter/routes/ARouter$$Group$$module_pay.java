/*
 * Registers the five ACTIVITY routes of the module_pay group. Each is keyed by its full path and
 * built with the same null parameter map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ld.pay.ui.BuyDeviceActivity;
import com.ld.pay.ui.TransferBalanceActivity;
import com.ld.pay.ui.TransferConfirmActivity;
import com.ld.pay.ui.TransferResultActivity;
import com.ld.pay.ui.WalletActivity;

import java.util.Map;

public class ARouter$$Group$$module_pay implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The short path buy opens BuyDeviceActivity; callers depend on the path string, not on the
    // class name.
    atlas.put("/module_pay/buy", RouteMeta.build(RouteType.ACTIVITY, BuyDeviceActivity.class, "/module_pay/buy", "module_pay", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_pay/transfer", RouteMeta.build(RouteType.ACTIVITY, TransferBalanceActivity.class, "/module_pay/transfer", "module_pay", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_pay/transfer_confirm", RouteMeta.build(RouteType.ACTIVITY, TransferConfirmActivity.class, "/module_pay/transfer_confirm", "module_pay", null, -1, Integer.MIN_VALUE));
    // This TransferResultActivity is the one imported from com.ld.pay.ui. The import, not the
    // simple name, decides which class this route opens.
    atlas.put("/module_pay/transfer_result", RouteMeta.build(RouteType.ACTIVITY, TransferResultActivity.class, "/module_pay/transfer_result", "module_pay", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_pay/wallet", RouteMeta.build(RouteType.ACTIVITY, WalletActivity.class, "/module_pay/wallet", "module_pay", null, -1, Integer.MIN_VALUE));
  }
}
