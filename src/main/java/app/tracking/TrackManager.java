/*
 * Ties the provider URIs to an event store and a value store and exposes a few writes on them. The
 * two save methods wrap a number as {"value": n} for the value store, and deleteEvents removes
 * events by id and reports how many remain. getInstance only returns the static instance field and
 * throws while that is still null.
 */
package app.tracking;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import logging.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TrackManager {

    public static TrackManager instance = null;

    public final TrackUris uris;

    public final EventStore eventStore;
    public final ValueStore valueStore;


    /**
     * The constructor does not set instance, so it must be assigned elsewhere before this is
     * called.
     */
    public static TrackManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("The static method getInstance(ContextManager manager) should be called before calling getInstance()");
        }
        return instance;
    }

    public TrackManager(com.ld.track.core.TrackManager manager) {
        Context context = manager.appContext;
        String cName = context.getPackageName();
        // The URI set is shared process-wide and made from the first package name seen.
        if (TrackUris.instance == null) {
            TrackUris.instance = new TrackUris(cName);
        }
        this.uris = TrackUris.instance;
        this.eventStore = new EventStore(context.getApplicationContext());
        this.valueStore = new ValueStore(context.getApplicationContext());
    }

    public final void saveActivityStartedCount(int newValue) {
        try {
            JSONObject valueJson = new JSONObject();
            valueJson.put("value", newValue);
            this.valueStore.insertValue(uris.activityStartedCountUri, valueJson);
        } catch (JSONException e) {
            Logger2.logError(e);
        }
    }

    public final void saveAppStartTime(long newValue) {
        try {
            JSONObject valueJson = new JSONObject();
            valueJson.put("value", newValue);
            this.valueStore.insertValue(uris.appStartTimeUri, valueJson);
        } catch (JSONException e) {
            Logger2.logError(e);
        }
    }

    /**
     * Ids are joined unquoted into an IN clause: [3, 7, 9] builds (3,7,9 with a trailing comma,
     * which is cut before ) is added. An empty array yields _id in (). The count is returned even
     * if the delete failed.
     */
    public final int deleteEvents(JSONArray array, boolean isInstant) {
        Uri eventsUri = uris.eventsUri;
        BaseStore store = this.eventStore;
        try {
            Logger2.log("deleteData ids = " + array);
            ContentResolver contentResolver = store.context.getContentResolver();
            // builds "(id1,id2,...)"
            StringBuilder ids = new StringBuilder("(");
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    ids.append(array.get(i)).append(",");
                }
                ids.replace(ids.length() - 1, ids.length(), "");
            }
            contentResolver.delete(eventsUri, "_id in " + ids.append(")"), null);
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return store.getEventCount(uris.eventsUri, isInstant ? 1 : 0);
    }
}
