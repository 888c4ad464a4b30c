/*
 * Stores one tracking event as a row through the EventStore content resolver. It returns 0 for a
 * null event and -2 when the capacity check refuses the row. In every other case it returns what
 * getEventCount reports afterwards, and any negative result is logged as a failed enqueue.
 */
package track.event;

import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;

import com.ld.track.core.TrackerComponents;

import java.util.List;

import org.json.JSONObject;

import app.analytics.TrackRecord;
import app.tracking.EventStore;
import app.tracking.TrackManager;
import app.track2.AbstractTracker;
import logging.Logger2;

public final class EventEnqueuer implements TrackerComponents.ErrorCallback {
    public final TrackManager database = TrackManager.getInstance();

    public final int enqueue(final TrackRecord event) {
        if (event == null) {
            return 0;
        }
        final JSONObject data = event.toJson();
        final EventStore adapter = this.database.eventStore;
        final Uri eventUri = this.database.uris.eventsUri;
        int result = 0;
        try {
            // A non-zero check result means the event cannot be stored
            if (adapter.checkCapacity(eventUri) != 0) {
                result = -2;
            } else {
                // Set to 1 when the eventKey is in the configured instant-event list, for example
                // "login" with ["login"]. An empty key, a missing list or a lookup error gives 0.
                int isInstantEvent;
                try {
                    final String eventKey = data.optString("eventKey", "");
                    final List<String> instantEvents = AbstractTracker.config.getInstantEvents();
                    if (!TextUtils.isEmpty(eventKey) && instantEvents != null && instantEvents.contains(eventKey)) {
                        isInstantEvent = 1;
                    } else {
                        isInstantEvent = 0;
                    }
                } catch (final Exception e) {
                    Logger2.debug(e.toString());
                    isInstantEvent = 0;
                }
                final ContentValues values = new ContentValues();
                final String json = data.toString();
                // The column holds the JSON text, a tab, and then the decimal hashCode of that
                // same text.
                values.put("data", json + "\t" + json.hashCode());
                values.put("created_at", Long.valueOf(System.currentTimeMillis()));
                values.put("is_instant_event", Integer.valueOf(isInstantEvent));
                adapter.resolver.insert(eventUri, values);
            }
        } catch (final Throwable e) {
            // A failure in the capacity check or the insert is only logged. The result stays 0, so
            // the count is still read below.
            Logger2.info(e.getMessage());
        }
        if (result == 0) {
            result = adapter.getEventCount(eventUri, 2);
        }
        if (result < 0) {
            Logger2.info("Failed to enqueue the event: ".concat(String.valueOf(data)));
        }
        return result;
    }

}
