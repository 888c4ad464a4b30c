/*
 * Persists two lists of binder death events, one for the UI side and one for push, plus a device
 * token, as strings in one global shared preferences file. Saving turns the events into a JSON
 * array string and commits it synchronously. Loading parses the string back and always yields a
 * list, which is empty when the key is missing or its text cannot be parsed. Each save replaces
 * the whole stored list for its key.
 */
package com.qiyukf;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.qiyukf.nimlib.SdkContext;

import java.util.Collection;
import java.util.LinkedList;

import org.json.JSONArray;

public class BinderDeathEventStore {

    private static final String PREF_KEY_UI_BINDER_DEAD_EVENTS = "k_ui_binder_dead_events";

    private static final String PREF_KEY_PUSH_BINDER_DEAD_EVENTS = "k_push_binder_dead_events";

    private static final String PREF_KEY_DEVICE_TOKEN = "k_global_grow_device_token";

    public static void saveDeviceToken(String token) {
        putPreference(PREF_KEY_DEVICE_TOKEN, token);
    }

    public static void saveUiBinderDeathEvents(Collection<BinderDeadEvent> events) {
        JSONArray jsonArray = BinderDeadEvent.toJsonArray(events);
        putPreference(PREF_KEY_UI_BINDER_DEAD_EVENTS, jsonArray.toString());
    }

    @NonNull
    public static LinkedList<BinderDeadEvent> loadUiBinderDeathEvents() {
        SharedPreferences pref = getGlobalPreferences();
        // A null default makes a missing key fail the JSON parse below, which lands in the
        // empty-array fallback.
        String saved = pref.getString(PREF_KEY_UI_BINDER_DEAD_EVENTS, null);
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(saved);
        } catch (Exception ignored) {
            jsonArray = new JSONArray();
        }
        return BinderDeadEvent.fromJsonArray(jsonArray);
    }

    public static void savePushBinderDeathEvents(Collection<BinderDeadEvent> events) {
        JSONArray jsonArray = BinderDeadEvent.toJsonArray(events);
        putPreference(PREF_KEY_PUSH_BINDER_DEAD_EVENTS, jsonArray.toString());
    }

    /**
     * Every read and write goes through this file. It is opened with the multi-process flag, which
     * makes Android recheck the file on disk for changes made by other processes.
     */
    public static SharedPreferences getGlobalPreferences() {
        return SdkContext.getContext()
                .getSharedPreferences("NIMSDK_GLOBAL_CONFIG", Context.MODE_MULTI_PROCESS);
    }

    private static void putPreference(String key, String value) {
        SharedPreferences pref = getGlobalPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        // commit writes to disk on the calling thread before returning, and its success flag is
        // ignored.
        editor.commit();
    }

    @NonNull
    public static LinkedList<BinderDeadEvent> loadPushBinderDeathEvents() {
        SharedPreferences pref = getGlobalPreferences();
        String saved = pref.getString(PREF_KEY_PUSH_BINDER_DEAD_EVENTS, null);
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(saved);
        } catch (Exception ignored) {
            jsonArray = new JSONArray();
        }
        return BinderDeadEvent.fromJsonArray(jsonArray);
    }
}
