package com.ld.track.task;

import org.json.JSONObject;

/**
 * Hook a host app can set on the tracker (before an event is recorded).
 */
public interface TrackEventInterceptor {

    /**
     * Called with the built event before it is stored; the properties may be changed in place.
     *
     * @return false to drop the event
     */
    boolean onIntercept(String eventName, JSONObject properties);
}
