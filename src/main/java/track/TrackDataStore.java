/*
 * Stores tracking key-value data in the "sp_track_data" preferences. Every key has its first
 * occurrence of that name stripped before use, so "sp_track_datauid" and "uid" refer to the same
 * entry. getToken returns the same name, and the registry uses it as this store's plugin type.
 */
package track;

import android.content.Context;

import app.device.id.PrefsWrapper;

import com.ld.track.data.store.TrackStore;

public abstract class TrackDataStore implements TrackStore {
    public final PrefsWrapper prefs;
    public final String prefsName;

    public TrackDataStore(Context ctx) {
        this.prefs = PrefsWrapper.get(ctx, "sp_track_data");
        this.prefsName = "sp_track_data";
    }

    public final void putValue(String data, String pluginType) {
        // For example, "sp_track_dataevt" becomes "evt". The write uses apply, so it is committed
        // to disk asynchronously.
        data = data.replaceFirst(this.prefsName, "");
        prefs.sharedPreferences.edit().putString(data, pluginType).apply();
    }

    public final String getValue(String data) {
        String key = data.replaceFirst(this.prefsName, "");
        // getValue returns null when the stripped key is absent, without calling getString.
        if (prefs.sharedPreferences.contains(key)) {
            String storedKey = data.replaceFirst(this.prefsName, "");
            return prefs.sharedPreferences.getString(storedKey, null);
        }
        return null;
    }

    public final void removeValue(String data) {
        data = data.replaceFirst(this.prefsName, "");
        prefs.sharedPreferences.edit().remove(data).apply();
    }

    @Override
    public final String getToken() {
        return this.prefsName;
    }

    @Override
    public final boolean isStored(String data) {
        data = data.replaceFirst(this.prefsName, "");
        return prefs.sharedPreferences.contains(data);
    }
}
