/*
 * Builds an immutable assistant staff record from a map, a JSON string or a JSONObject. Every
 * input goes through toJsonObject and then parse, which reads the nested "assistStaff" object. A
 * result exists only when staffId is non-empty, and missing name or icon fields become empty
 * strings.
 */
package com.qiyukf;

import com.qiyukf.module.log.base.AbsUnicornLog;

import java.util.Map;

import org.json.JSONObject;

public final class AssistantStaffInfo {

    private final String staffId;

    private final String staffName;

    private final String iconUrl;

    private AssistantStaffInfo(String staffId, String staffName, String iconUrl) {
        this.staffId = staffId;
        this.staffName = staffName;
        this.iconUrl = iconUrl;
    }

    /**
     * A null or empty map returns null before any parsing.
     */
    public static AssistantStaffInfo fromMap(Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }

        return parse(map);
    }

    /**
     * Accepts a JSONObject as-is, or converts a Map or a JSON string. Any other type, including
     * null, yields null, and a parse failure is logged and also yields null.
     */
    private static JSONObject toJsonObject(Object value) {
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        try {
            if (value instanceof Map) {
                return new JSONObject((Map<?, ?>) value);
            }
            if (value instanceof String) {
                return new JSONObject((String) value);
            }
            return null;
        } catch (Exception e) {
            AbsUnicornLog.e("AssistantStaffInfo", "fromExtensionObject is error", e);
            return null;
        }
    }

    /**
     * A null json string is not a String instance inside toJsonObject, so it yields null.
     */
    public static AssistantStaffInfo fromJson(String json) {
        return parse(json);
    }

    private static AssistantStaffInfo parse(Object source) {
        JSONObject root = toJsonObject(source);
        if (root == null) {
            return null;
        }

        // The nested value may itself be an object, a map or a JSON string.
        JSONObject staff = toJsonObject(root.opt("assistStaff"));
        if (staff == null) {
            return null;
        }

        String staffId = optString(staff, "staffId");
        // Without a staff id the whole record is rejected.
        if (staffId.isEmpty()) {
            return null;
        }

        String staffName = optString(staff, "staffName");
        // The icon is read from the lowercase key "iconurl".
        String iconUrl = optString(staff, "iconurl");
        return new AssistantStaffInfo(staffId, staffName, iconUrl);
    }

    /**
     * Missing keys and JSON null both become an empty string; other values are stringified, so the
     * number 1024 becomes "1024".
     */
    private static String optString(JSONObject json, String key) {
        Object value = json.opt(key);
        if (value == null || value == JSONObject.NULL) {
            return "";
        }
        return String.valueOf(value);
    }

    public String getStaffId() {
        return staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
