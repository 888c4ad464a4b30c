package track.event;

import com.ld.track.core.TrackerComponents;

import java.util.Iterator;

import app.analytics.TrackConfig;
import app.analytics.TrackRecord;
import app.device.id.EventDateFormat;
import logging.Logger2;

import org.json.JSONObject;

public abstract class TrackerBase implements TrackerComponents.EventCallback2 {
    /** The settings of sdk. */
    public TrackConfig settings;

    /**
     * It is used to determine if the event can be enqueued
     * to the database according to the event content and the intercept callback of the settings.
     *
     * @param record the event record with its name and properties.
     * @return true If the event can be enqueued to the database.
     */
    public final boolean intercept(final TrackRecord record) {
        final String event = record.eventName;
        final JSONObject eventData = record.properties;
        boolean result = true;
        // Without a trackEventCallback every event is accepted and its properties are left
        // unchanged.
        if (settings.trackEventInterceptor != null) {
            Logger2.info("SDK have set trackEvent callBack");
            try {
                // If the callback throws, result stays true, so the event is still accepted.
                result = this.settings.trackEventInterceptor.onIntercept(event, eventData);
            } catch (final Exception e) {
                Logger2.printStackTrace(e);
            }

            if (result) {
                try {
                    // Date values are replaced in place by strings in the default date format;
                    // every other value is put back as it was.
                    final Iterator<String> keys = eventData.keys();
                    String key;
                    Object value;
                    while (keys.hasNext()) {
                        key = keys.next();
                        value = eventData.opt(key);
                        if (value instanceof java.util.Date) {
                            eventData.put(key, EventDateFormat.formatDate((java.util.Date) value, EventDateFormat.defaultDateFormat));
                        } else {
                            eventData.put(key, value);
                        }
                    }
                } catch (final Exception e) {
                    // A failure here stops conversion of the remaining keys but does not reject
                    // the event.
                    Logger2.printStackTrace(e);
                }
            }
        }
        if (!result) {
            Logger2.info(record.eventName + " event can not enter database");
            return false;
        }
        return true;
    }
}
