/*
 * Combines three callback roles in one stateless class: a feature-check result is passed on to
 * FacebookSdk, a message object is handed to l70.b, and network error reports become analytics
 * events. Two static helpers build strings and fill maps for callers. Each callback acts only on
 * its arguments.
 */
package com.anythink.basead.exoplayer.monitor;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.ld.cloud.sdk.network.NetworkMonitorCallback;
import com.ld.cloud.sdk.report.LdAnalytics;
import com.brireria.cloudphonenet.LdApplication;
import com.qiyukf.k6_2;
import com.qiyukf.l70;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AccelerateMonitorCallback implements FeatureManager.Callback, k6_2.a_2, NetworkMonitorCallback {
    /**
     * Appends the four parts after left, in the order given, and returns the builder rather than a
     * String so callers can keep appending.
     */
    public static StringBuilder concat(String left, String a, String b, String c, String d) {
        return new StringBuilder(left).append(a).append(b).append(c).append(d);
    }

    /**
     * Stores a under key s and b under key s2; if s equals s2, the second put replaces the first
     * and only b remains.
     */
    public static void putTwoEntries(int a, HashMap map, String s, int b, String s2) {
        map.put(s, a);
        map.put(s2, b);
    }

    @Override
    public Object a_5(Object o) {
        return l70.b((IMMessage) o);
    }

    @Override
    public void onCompleted(boolean enabled) {
        // Passes the completion flag through unchanged.
        FacebookSdk.c(enabled);
    }

    // Reports every non-200 result; an http code of -999 is reported as a timeout.
    @Override
    public void onErrorDetected(String url, String tag, Map params, String desc, int httpCode, long duration) {
        boolean flag = LdApplication.flag;
        if (httpCode == 200) {
            return;
        }
        try {
            // For example, httpCode 404 yields "failed", while -999 yields "timeout".
            String errorResult = httpCode == -999 ? "timeout" : "failed";
            JSONObject info = new JSONObject();
            info.put("url", url);
            info.put("http_code", httpCode);
            info.put("desc", desc);
            // A LinkedHashMap keeps error_result ahead of extra_info when the event is iterated.
            Map<String, Object> event = new LinkedHashMap<>();
            event.put("error_result", errorResult);
            event.put("extra_info", info.toString());
            LdAnalytics.getInstance().onEventObject("global_accelerate", event);
            return;
        } catch (Throwable e) {
            // Any failure while building or sending the event, including a JSONException from put,
            // is logged with its message instead of being thrown back to the caller.
            androidx.concurrent.futures.c_2.c("monitor callback crash:", e.getMessage());
            return;
        }
    }
}
