/*
 * Builds a status event either from an Item2 property keyed by integer tags or from another Event.
 * From a property, each present tag is copied into the matching inherited field. Tag 14 is also
 * expanded from JSON into a map from integer key to config string. From an Event, only type,
 * value, expiry, config and the two broadcast flags are copied.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.event.model.Event;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class EventImpl extends Event {
    /**
     * Absent tags leave their fields untouched, so a partial property fills only what it carries.
     */
    public void decode(Item2 property) {
        if (property.has(1)) {
            this.eventType = property.getInt(1);
        }
        if (property.has(2)) {
            this.eventValue = property.getInt(2);
        }
        if (property.has(3)) {
            this.eventId = property.getString(3);
        }
        if (property.has(4)) {
            this.config = property.getString(4);
        }
        if (property.has(5)) {
            this.expiry = property.getLong(5);
        }
        if (property.has(10)) {
            this.publishTime = property.getLong(10);
        }
        if (property.has(103)) {
            this.publisherAccount = property.getString(103);
        }
        if (property.has(12)) {
            this.publisherClientType = property.getInt(12);
        }
        if (property.has(13)) {
            this.nimConfig = property.getString(13);
        }
        if (property.has(14)) {
            this.multiClientConfig = property.getString(14);
            if (this.multiClientConfig != null) {
                this.multiClientConfigMap = new HashMap<>();
                try {
                    // A malformed JSON string is logged and leaves the map holding whatever
                    // entries were added before the error.
                    JSONObject jo = new JSONObject(this.multiClientConfig);
                    Iterator<String> keys = jo.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String clientConfig = jo.getString(key);
                        if (clientConfig != null) {
                            // Each JSON key is parsed as a decimal integer, so "2" becomes key 2.
                            this.multiClientConfigMap.put(Integer.valueOf(key), clientConfig);
                        }
                    }
                } catch (JSONException e) {
                    Logger2.error("EventImpl", "parseMultiClientConfig error: " + e);
                }
            }
        }
    }

    public EventImpl(Item2 property) {
        decode(property);
    }

    public EventImpl(Event event) {
        // The event id and publisher fields stay unset here; setEventId can fill the id later.
        super(event.getEventType(), event.getEventValue(), event.getExpiry());
        setConfig(event.getConfig());
        setSyncSelfEnable(event.isSyncSelfEnable());
        setBroadcastOnlineOnly(event.isBroadcastOnlineOnly());
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
