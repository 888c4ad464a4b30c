/*
 * Observer whose type decides both what the target is and what a change does. Type 0 treats the
 * target as the IP proxy list activity and reloads its list. Type 1 treats it as the main activity
 * and routes any route URI from the config service, deferring it until login when no user is
 * logged in. Any other type passes the new Integer to the home fragment's count handler. The
 * target is cast without a check, so it must match the type.
 */
package app.callbacks2;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Observer;

import com.ld.common.server.IConfigServer;
import com.ld.obdeza.activity.IpProxyListActivity;
import com.ld.obdeza.fragment.HomeFragment;
import com.brireria.cloudphonenet.ui.activity.main.MainActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;

import app.log.ServiceLocator;
import app.route.LoginIntentHolder;
import app.route.RouteAction;
import login.LoginManager2;

public final class ObserverDispatcher implements Observer {
    public final int type;
    /**
     * Held as Object and cast in onChanged; a target that does not match the type fails there with
     * ClassCastException.
     */
    public final Object target;

    public ObserverDispatcher(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(final Object o) {
        final int type = this.type;
        final Object target = this.target;
        switch (type) {
            case 0: {
                final int initial_PAGE = IpProxyListActivity.INITIAL_PAGE;
                ((IpProxyListActivity)target).refreshList();
                break;
            }
            case 1: {
                final MainActivity activity = (MainActivity)target;
                final int defaultIndex = MainActivity.INITIAL_INDEX;
                final LinkedHashMap services = ServiceLocator.serviceMap;
                final Uri aRouterUri = ServiceLocator.getService(IConfigServer.class).getARouterUri();
                Intent intent;
                // With no route URI, intent stays null, yet handleIntent still runs with the pager
                // and bottom bar.
                if (aRouterUri != null) {
                    if (LoginManager2.getInstance().isLogged()) {
                        // Logged in: the URI is routed now as an intent with action push.
                        intent = new Intent("push", aRouterUri);
                    }
                    else {
                        // not logged in yet: keep the deeplink until after login
                        ServiceLocator.log("deeplink-guest", "\u6682\u5b58 deeplink: " + aRouterUri);
                        final HashMap map = new HashMap<>();
                        map.put("deeplink", aRouterUri.toString());
                        // Guest: the URI is saved as a deeplink route action, with the same string
                        // also under the deeplink key. intent stays null, so nothing is routed
                        // now.
                        LoginIntentHolder.save(new RouteAction.DeepLink(aRouterUri.toString(), map));
                        intent = null;
                    }
                }
                else {
                    intent = null;
                }
                activity.getRouterTask().handleIntent(activity.getViewPager(), activity.getBottomBar(), intent);
                break;
            }
            default: {
                ((HomeFragment)target).onHomeCountChanged((Integer)o);
                break;
            }
        }
    }
}
