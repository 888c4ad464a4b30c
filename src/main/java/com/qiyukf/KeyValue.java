/*
 * Key, value and type strings with JSON conversion in both directions and typed reads of the
 * value. toJson writes only non-null fields and fromJson sets only keys that are present, so
 * absent fields stay null across a round trip; both methods return null for null input.
 */
package com.qiyukf;

import org.json.JSONObject;

public class KeyValue {

    private String key;
    private String value;
    private String type;

    /**
     * Boolean.parseBoolean does not throw. Any value other than "true" in any letter case, null
     * included, gives false, so this never returns null.
     */
    public Boolean valueAsBoolean() {
        try {
            return Boolean.parseBoolean(this.value);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null or non-numeric value, or one outside int range, makes parseInt throw; the stack trace
     * is printed and null is returned. Example: "42" gives 42, and "4.2" gives null.
     */
    public Integer valueAsInteger() {
        try {
            return Integer.parseInt(this.value);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        // The output is the compact JSON of the non-null fields.
        return toJson(this).toString();
    }

    public static JSONObject toJson(KeyValue keyValue) {
        if (keyValue == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            if (keyValue.key != null) {
                json.put("key", keyValue.key);
            }
            if (keyValue.value != null) {
                json.put("value", keyValue.value);
            }
            if (keyValue.type != null) {
                json.put("type", keyValue.type);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return json;
    }

    public static KeyValue fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            KeyValue keyValue = new KeyValue();
            if (json.has("key")) {
                keyValue.key = json.optString("key");
            }
            if (json.has("value")) {
                keyValue.value = json.optString("value");
            }
            if (json.has("type")) {
                keyValue.type = json.optString("type");
            }
            return keyValue;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
