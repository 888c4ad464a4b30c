/*
 * Sends analytics events over HTTP. A lazily created shared instance holds the app key, user,
 * channel, device, token, region and app ID, which callers set directly through public fields.
 * onEventObject turns an event name plus properties into a post body and hands it, with an
 * EventReportCallback, to AsyncTasks.execute. Events are dropped while appId is null. Exceptions
 * raised while building the request are printed and swallowed, so callers never see them.
 */
package com.ld.cloud.sdk.report;

import android.text.TextUtils;

import net.brimeza.GoogleAdIdRequest;

import java.util.HashMap;
import java.util.Map;

import app.task.AsyncTasks;
import callback.EventReportCallback;
import trace.EventProperties;

public class LdAnalytics {
    /** The system property that points the event host elsewhere (runs and tests: a local server). */
    public static final String URL_PROPERTY = "ld.analytics.baseUrl";

    public static LdAnalytics instance;
    public String appKey;
    public String userId;
    public String channel;
    public String deviceId;
    public String token;
    public String region;
    public Integer appId;

    /**
     * Synchronized so two concurrent first calls cannot each create an instance.
     */
    public static synchronized LdAnalytics getInstance() {
        if (instance == null) {
            instance = new LdAnalytics();
        }
        return instance;
    }
    public void onEventObject(String event, Map<String, Object> properties) {
        if (event == null || event.length() == 0 || appId == null) {
            return;
        }

        // Each field is copied to a local once, so the rest of the method works from those copies
        // even if the public fields are reassigned meanwhile.
        String apiKey = appKey;
        String uid = userId;
        String cou = token;
        String ch = channel;
        String cdId = deviceId;
        String segment = region;
        Integer appId = this.appId;

        try {
            Map<String, Object> postData = new HashMap<>();
            postData.put("event", event);
            postData.put("app_name", appId);
            postData.put("system", 2);
            postData.put("trace_time", System.currentTimeMillis());

            String t_properties = EventProperties.buildProperties(apiKey, uid, cou, ch, cdId, properties, segment);
            if (!TextUtils.isEmpty(t_properties)) {
                postData.put("trace_properties", t_properties);
            }

            // apps 3 and 4 report through the CDN endpoint
            String url = "https://event.analytics.example/";
            if (appId == 4 || appId == 3) {
                url = "https://cdnevent.analytics.example/";
            }
            // A set system property replaces whichever host was chosen above, and "trace" is
            // appended directly, so the base needs a trailing slash. For example, app 4 with no
            // property posts to the CDN host plus trace.
            url = System.getProperty(URL_PROPERTY, url).concat("trace");

            GoogleAdIdRequest req = new GoogleAdIdRequest();
            req.url = url;
            new HashMap<>();
            req.params = postData;
            AsyncTasks.execute(req, new EventReportCallback());
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
            return;
        }
    }
}
