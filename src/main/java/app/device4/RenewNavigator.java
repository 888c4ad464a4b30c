/*
 * Entry points for renewal and the shop. startRenew opens the renew screen directly, passing its
 * inputs as intent extras. Both shop methods first check for stored login credentials: without
 * them they log the blocked entry, save a route jump to the shop path carrying the same parameters
 * in LoginIntentHolder and launch the guest login; with them they navigate at once.
 */
package app.device4;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.bean.PhoneRsp;
import com.ld.obdeza.activity.RenewActivity;

import app.log.ServiceLocator;
import app.route.LoginIntentHolder;
import app.route.RouteAction;
import login.LoginManager2;

import java.util.ArrayList;
import java.util.HashMap;

public final class RenewNavigator {
    /**
     * Extras are keyed by these literal strings, and the record list goes in as a parcelable array
     * list.
     */
    public static final void startRenew(Context context, int cardType, String ids, int buyNum, ArrayList<PhoneRsp.RecordsBean> phoneBeanList) {
        Intent intent = new Intent(context, RenewActivity.class);
        intent.putExtra("cardType", cardType);
        intent.putExtra("ids", ids);
        intent.putExtra("buyNum", buyNum);
        intent.putParcelableArrayListExtra("phoneBeanList", phoneBeanList);
        context.startActivity(intent);
    }

    public static final void openShopFromCustomStore(Integer storeAppId) {
        if (!LoginManager2.getInstance().hasCredentials()) {
            // A null store id is sent as 0, both here and on the logged-in path.
            int i = storeAppId == null ? 0 : storeAppId.intValue();
            ServiceLocator.logBusinessWithTag("guest-entry", "拦截定制机入口 storeAppId=" + i);
            // remember the target so it opens after the guest logs in
            HashMap hashMap = new HashMap();
            hashMap.put("extra_custom_store_app_id", Integer.valueOf(i));
            hashMap.put("extra_jump_custom_tab", true);
            // The saved jump carries the same two extras the direct navigation below uses.
            LoginIntentHolder.save(new RouteAction.RouteJump("/module_phone/shop", hashMap));
            LauncherArouterHelper.launchLoginForGuest();
            return;
        }
        ARouter.getInstance().build("/module_phone/shop").withInt("extra_custom_store_app_id", storeAppId == null ? 0 : storeAppId.intValue()).withBoolean("extra_jump_custom_tab", true).navigation();
    }

    public static final void openShop(String source) {
        if (!LoginManager2.getInstance().hasCredentials()) {
            ServiceLocator.logBusinessWithTag("guest-entry", "拦截购买入口 source=" + source);
            HashMap hashMap = new HashMap();
            hashMap.put("source", source);
            LoginIntentHolder.save(new RouteAction.RouteJump("/module_phone/shop", hashMap));
            LauncherArouterHelper.launchLoginForGuest();
            return;
        }
        // Logged-in callers go through the launcher helper with the source instead of building the
        // route here.
        LauncherArouterHelper.launcherShop(source);
    }
}
