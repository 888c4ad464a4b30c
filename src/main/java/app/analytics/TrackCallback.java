package app.analytics;

import org.json.JSONObject;

/**
 * One event handed to the tracker: its name, its properties and, when the caller knows it, the
 * time it happened.
 */
public class TrackCallback {

    /**
     * 事件名
     */
    public String eventName;

    /**
     * 事件属性，可为空
     */
    public JSONObject properties;

    /**
     * Time the caller gives for the event (ms); 0 means "now".
     */
    public long timestamp;

    /**
     * Time of an event replayed later, such as a stored app start (ms); 0 when unset.
     */
    public long eventTime;
}
