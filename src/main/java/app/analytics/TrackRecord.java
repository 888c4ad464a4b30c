package app.analytics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One event as it is stored and uploaded (the shape of {@code LDTrackRequest}).
 */
public final class TrackRecord {

    public String appId;

    /**
     * Random id of this record, so the server can drop a record sent twice.
     */
    public String nonce;

    public String eventName;

    /**
     * Event time in ms.
     */
    public long timestamp;

    /**
     * Event properties plus the common attributes.
     */
    public JSONObject properties;

    /**
     * {"appId","eventId","eventKey","properties","timestamp"}, as the track endpoint takes it.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("appId", appId == null ? "" : appId);
            json.put("eventId", nonce == null ? "" : nonce);
            json.put("eventKey", eventName == null ? "" : eventName);
            json.put("properties", properties == null ? new JSONObject() : properties);
            json.put("timestamp", timestamp);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
