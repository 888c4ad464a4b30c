/*
 * Reacts to LiveData changes with one of three handlers picked by kind, casting the stored target
 * and the changed value to the types that handler needs. Kind 0 fills a balance row, and the
 * default kind forwards a Boolean to a home fragment. Kind 1 runs the post-login path: it
 * refreshes popup-queue and push setup, replays any route stored in LoginIntentHolder through
 * ARouter or the main screen, then clears the guest state and closes the login activity.
 */
package app.factory2;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ld.comm.api.bean.wallet.MyBalanceBean;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.server.IPopQueueServer;
import com.ld.common.server.IPushServer;
import com.ld.help.databinding.PopChangeDeviceConfirmBinding;
import com.ld.obdeza.fragment.HomeFragment;
import com.brireria.cloudphonenet.ui.activity.LoginActivity;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import app.log.ServiceLocator;
import app.route.LoginIntentHolder;
import app.route.RouteAction;
import app.track.LoginDialogFunction;

/**
 * The target must have the type its kind's branch casts to; a mismatch throws ClassCastException
 * on the first change.
 */
public final class ChangeObserver implements Observer<Object> {
    public final int kind;
    public final Object target;

    public ChangeObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                {
                    // The change-device confirm popup's balance row (nothing builds this kind now;
                    // PopChangeConfirmOrder observes the balance itself): no balance shows zero.
                    MyBalanceBean balance = (MyBalanceBean) obj;
                    ((PopChangeDeviceConfirmBinding) target).priceBalance.setAmount(balance != null ? balance.getDollarBalance() : BigDecimal.ZERO);
                    return;
                }
            case 1:
                LoginActivity activity = (LoginActivity) target;
                Boolean bool = (Boolean) obj;
                int defaultCode = LoginActivity.DEFAULT_CODE;
                LinkedHashMap linkedHashMap = ServiceLocator.serviceMap;
                // Popup-queue task configuration and push attributes are refreshed before any
                // navigation, so both run even when no route was stored.
                ServiceLocator.getService(IPopQueueServer.class).initTaskConf();
                ServiceLocator.getService(IPushServer.class).updatePushAttributes(activity);
                // consume hands back the route saved before login; anything that is not a
                // RouteJump, null included, falls to a plain launch of the main screen.
                RouteAction consume = LoginIntentHolder.consume();
                if (consume instanceof RouteAction.RouteJump) {
                    RouteAction.RouteJump routeJump = (RouteAction.RouteJump) consume;
                    String str = routeJump.getPath();
                    final Map<String, Object> map = routeJump.getParams();
                    ServiceLocator.logBusinessWithTag("replay", "回放: path=" + str + " params=" + map);
                    if (!"/module_main/main".equals(str)) {
                        final Postcard build = ARouter.getInstance().build(str);
                        if (map != null) {
                            for (Map.Entry<String, Object> entry : map.entrySet()) {
                                String key = entry.getKey();
                                Object value = entry.getValue();
                                // Only Integer, Boolean, String and Long values are copied into
                                // the postcard; a Double or any other type is dropped without
                                // notice.
                                if (value instanceof Integer) {
                                    build.withInt(key, ((Number) value).intValue());
                                } else if (value instanceof Boolean) {
                                    build.withBoolean(key, ((Boolean) value).booleanValue());
                                } else if (value instanceof String) {
                                    build.withString(key, (String) value);
                                } else if (value instanceof Long) {
                                    build.withLong(key, ((Number) value).longValue());
                                }
                            }
                        }
                        // This reads map only when it is present, like the loop above.
                        if (map != null && Boolean.TRUE.equals(map.get("extra_jump_custom_tab"))) {
                            // The early return skips resetGuest and finish below; the postcard and
                            // activity are instead wrapped in a LoginDialogFunction passed to the
                            // strategy server's refetch of the custom list.
                            activity.showLoadingDialog("");
                            ServiceLocator.getStrategyCompatServer().invalidateAndRefetchCustomList((kotlin.jvm.functions.Function1) new LoginDialogFunction(1, activity, build));
                            return;
                        }
                        // The main screen is launched before the postcard navigates, so the
                        // replayed page is started after it.
                        LauncherArouterHelper.launchMain();
                        build.navigation();
                    } else {
                        // A stored route to the main page itself is not replayed through ARouter;
                        // its autoAction string, when present, steers the launch instead.
                        Object autoAction = map != null ? map.get("autoAction") : null;
                        String action = autoAction instanceof String ? (String) autoAction : null;
                        if ("switchTab".equals(action)) {
                            // map cannot be null here, since action only equals "switchTab" when
                            // it was read from map. Example: page_index 2 launches main at index
                            // 2; a missing or non-Integer page_index gives 0.
                            Object pageIndex = map.get("page_index");
                            LauncherArouterHelper.launchMain(pageIndex instanceof Integer ? ((Number) pageIndex).intValue() : 0);
                        } else {
                            LauncherArouterHelper.launchMain();
                        }
                        // Any non-null action, switchTab included, is also posted on
                        // event_home_auto_action.
                        if (action != null) {
                            LiveEventBus.get("event_home_auto_action", String.class).post(action);
                        }
                    }
                } else {
                    LauncherArouterHelper.launchMain();
                }
                // Reached on every kind-1 path except the custom-tab one.
                LoginIntentHolder.resetGuest();
                activity.finish();
                return;
            default:
                ((HomeFragment) target).onModelStyleChanged((Boolean) obj);
                return;
        }
    }
}
