package com.ld.track.task;

import org.json.JSONObject;

/**
 * Supplies the properties added to every event (registered through
 * LDTrackConfig.registerPublicProperties).
 */
public interface TrackPublicProperties {

    /**
     * 公共属性，可为空
     */
    JSONObject getPublicProperties();
}
