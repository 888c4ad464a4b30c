/*
 * Backs the TrackPropStore interface with the shared KeyValueStore, so tracking properties are
 * read and written through MMKV.
 */
package app.track;

import com.ld.common.track.TrackPropStore;

import app.config.KeyValueStore;

/**
 * Keeps the tracking properties in the app's key-value store.
 */
public final class TrackPropStoreImpl implements TrackPropStore {

    @Override
    public void putString(String key, String value) {
        KeyValueStore.getInstance().putString(key, value);
    }

    @Override
    public String getString(String key, String defaultValue) {
        String value = KeyValueStore.getInstance().getStringWithDefault(key, defaultValue);
        // Any null coming back from the store is replaced by defaultValue, so this returns null
        // only when defaultValue is null.
        return value != null ? value : defaultValue;
    }
}
