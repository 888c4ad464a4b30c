/*
 * Registers the app's preference-backed tracking store, keyed by its plugin type.
 */
package track;

import android.content.Context;
import android.text.TextUtils;

import com.ld.track.data.store.TrackStore;

import logging.Logger2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * 管理不同类型插件
 * 后注册的会覆盖之前相同type的Store
 */
public final class TrackPluginRegistry extends TrackPluginStore {

    public final void register(Context ctx) {
        PrefsStore store = new PrefsStore(ctx);
        String pluginType = store.prefsName;
        // An empty or null type is logged and rejected, which leaves the list and the current
        // store unchanged.
        if (TextUtils.isEmpty(pluginType)) {
            Logger2.debug("PluginType is null");
            return;
        }

        HashSet<String> pluginTypes = this.pluginTypes;
        ArrayList<TrackStore> stores = this.stores;
        // A new type is recorded. For a type already present, the first store whose token matches
        // is removed, so the replacement does not sit beside it.
        if (!pluginTypes.contains(pluginType)) {
            pluginTypes.add(pluginType);
        } else {
            Iterator<TrackStore> it = stores.iterator();
            TrackStore next = null;
            while (it.hasNext()) {
                TrackStore candidate = it.next();
                boolean text = TextUtils.equals(pluginType, candidate.getToken());
                if (text) {
                    next = candidate;
                    break;
                }
            }
            if (next != null) {
                stores.remove(next);
            }
        }

        // Inserting at index 0 puts the newest store first. It also becomes currentStore and
        // currentType.
        stores.add(0, store);
        currentStore = store;
        currentType = pluginType;
    }

    /**
     * Holder-class singleton: the registry is created when InstanceHolder is first accessed.
     */
    public static final class InstanceHolder {
        public static final TrackPluginRegistry instance = new TrackPluginRegistry();
    }
}
