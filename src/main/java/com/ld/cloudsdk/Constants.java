package com.ld.cloudsdk;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * SDK-wide constants.
 */
public final class Constants {

    private Constants() {
    }

    /**
     * Virtual-camera bitrate by the stream's shorter side: callers take the first entry whose key is
     * not above the shorter side (so keys run from largest to smallest) and fall back to 1024 when
     * none fits. Only the 720 step is known in this tree; it uses the 3072 the app sends for its
     * default 720x1280 stream quality.
     */
    public static final Map<Integer, Integer> VIDEO_BITRATE;

    static {
        LinkedHashMap<Integer, Integer> map = new LinkedHashMap<>();
        map.put(720, 3072);
        VIDEO_BITRATE = Collections.unmodifiableMap(map);
    }
}
