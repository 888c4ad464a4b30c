package app.device.id;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * JSON helpers for event properties: Bundle to JSON, defensive copies, merging and pretty print.
 */
public final class BundleJsonConverter {

    private BundleJsonConverter() {
    }

    /**
     * Copies every entry of the bundle into a new JSONObject; a null bundle gives an empty object.
     * Nested bundles become objects, arrays and collections become arrays.
     */
    public static JSONObject toJson(Bundle bundle) throws JSONException {
        JSONObject json = new JSONObject();
        if (bundle == null) {
            return json;
        }
        for (String key : bundle.keySet()) {
            json.put(key, wrap(bundle.get(key)));
        }
        return json;
    }

    private static Object wrap(Object value) throws JSONException {
        if (value instanceof Bundle) {
            return toJson((Bundle) value);
        }
        if (value == null) {
            return JSONObject.NULL;
        }
        Object wrapped = JSONObject.wrap(value);
        return wrapped != null ? wrapped : value.toString();
    }

    /**
     * Properties for the event {@code eventName}: a deep copy, so later changes by the caller do
     * not reach the queued event. Null properties give an empty object.
     */
    public static JSONObject convert(String eventName, JSONObject properties) throws JSONException {
        if (properties == null) {
            return new JSONObject();
        }
        return new JSONObject(properties.toString());
    }

    /**
     * Copies every key of {@code source} into {@code dest}, replacing values under the same key.
     * A null source or destination does nothing.
     */
    public static void merge(JSONObject source, JSONObject dest) throws JSONException {
        if (source == null || dest == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            dest.put(key, source.get(key));
        }
    }

    /**
     * Indents a JSON object or array for the log; text that is not JSON comes back unchanged.
     */
    public static String format(String json) {
        if (json == null) {
            return "";
        }
        try {
            String trimmed = json.trim();
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed).toString(4);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(4);
            }
        } catch (JSONException ignored) {
        }
        return json;
    }
}
