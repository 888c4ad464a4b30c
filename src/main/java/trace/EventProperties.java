package trace;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The event's properties for LdAnalytics, as one JSON object string.
 */
public final class EventProperties {

    private EventProperties() {
    }

    /**
     * The identity fields that are set, then the caller's properties (which win on a clash). Empty
     * when there is nothing to send.
     */
    public static String buildProperties(String appKey, String userId, String token, String channel,
                                         String deviceId, Map<String, Object> properties, String region) {
        Map<String, Object> all = new HashMap<>();
        putIfNotEmpty(all, "app_key", appKey);
        putIfNotEmpty(all, "uid", userId);
        putIfNotEmpty(all, "token", token);
        putIfNotEmpty(all, "channel", channel);
        putIfNotEmpty(all, "device_id", deviceId);
        putIfNotEmpty(all, "region", region);
        if (properties != null) {
            all.putAll(properties);
        }
        return all.isEmpty() ? "" : new JSONObject(all).toString();
    }

    private static void putIfNotEmpty(Map<String, Object> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }
}
