/*
 * Reports a stored app start once: it reads the "app_start_data" JSON string from the plugin
 * store, sends it through TrackManager.trackEvent as an "app_active" event stamped with the stored
 * "event_time", and then deletes the key. Any failure is logged and swallowed.
 */
package com.ld.track.core;

import android.text.TextUtils;

import app.analytics.AnalyticsEvent;
import app.analytics.TrackCallback;

import logging.Logger2;

import org.json.JSONObject;

import track.TrackPluginRegistry;
import track.TrackPluginStore;

/**
 * 应用启动事件
 */
public final class AppStartEventTask implements Runnable {

    public final TrackManager manager;

    public AppStartEventTask(TrackManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        try {
            TrackPluginStore store = TrackPluginRegistry.InstanceHolder.instance;
            String app_start_data = store.getString("app_start_data");
            // Null or empty stored data means nothing is pending, so the task does nothing.
            if (!TextUtils.isEmpty(app_start_data)) {
                JSONObject json_object = new JSONObject(app_start_data);
                TrackManager ret = this.manager;

                TrackCallback evt = new TrackCallback();
                AnalyticsEvent[] ret_response = AnalyticsEvent.ALL_EVENTS;
                evt.eventName = "app_active";

                // getLong throws if "event_time" is absent or not numeric; the catch below then
                // skips the remove, so the key stays stored.
                long move_obj = json_object.getLong("event_time");
                evt.eventTime = move_obj;
                ret.trackEvent(evt);// 上报事件

                // Removal comes after trackEvent, so the data is only cleared once the event call
                // has returned without throwing.
                store.remove("app_start_data");
            }
        }
        catch (Exception e) {
            Logger2.logError(e);
        }
    }
}
