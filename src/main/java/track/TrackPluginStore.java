package track;

import android.text.TextUtils;

import com.ld.track.data.store.TrackStore;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The tracker's key-value stores; the last registered store ({@link #currentStore}) serves
 * reads and writes.
 */
public abstract class TrackPluginStore {

    public final HashSet<String> pluginTypes = new HashSet<>();

    public final ArrayList<TrackStore> stores = new ArrayList<>();

    public TrackStore currentStore;

    public String currentType;

    private volatile boolean initialized;

    /**
     * Marks the registry usable once a store has been registered.
     */
    public void initialize() {
        initialized = currentStore != null;
    }

    /**
     * True once {@link #initialize()} found a registered store.
     */
    public boolean isReady() {
        return initialized && currentStore != null;
    }

    /**
     * Value of {@code key} in the current store, or null.
     */
    public String getString(String key) {
        TrackStore store = currentStore;
        if (store instanceof TrackDataStore && !TextUtils.isEmpty(key)) {
            return ((TrackDataStore) store).getValue(key);
        }
        return null;
    }

    public void putString(String key, String value) {
        TrackStore store = currentStore;
        if (store instanceof TrackDataStore && !TextUtils.isEmpty(key)) {
            ((TrackDataStore) store).putValue(key, value);
        }
    }

    public void remove(String key) {
        TrackStore store = currentStore;
        if (store instanceof TrackDataStore && !TextUtils.isEmpty(key)) {
            ((TrackDataStore) store).removeValue(key);
        }
    }
}
