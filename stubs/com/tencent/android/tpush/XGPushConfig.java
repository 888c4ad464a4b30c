// Stand-in for the Tencent TPNS push SDK, written for this project from its callers. Nothing is delivered from outside.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

/** Push settings. They are kept in SharedPreferences; no vendor channel is opened. */
public final class XGPushConfig {
    static final String PREFS = "tpns_standin";

    private XGPushConfig() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void enableDebug(Context context, boolean debug) {
        prefs(context).edit().putBoolean("debug", debug).apply();
    }

    public static void setMiPushAppId(Context context, String appId) {
        prefs(context).edit().putString("mi_app_id", appId).apply();
    }

    public static void setMiPushAppKey(Context context, String appKey) {
        prefs(context).edit().putString("mi_app_key", appKey).apply();
    }

    public static void enableOtherPush(Context context, boolean enable) {
        prefs(context).edit().putBoolean("other_push", enable).apply();
    }

    public static void enablePullUpOtherApp(Context context, boolean enable) {
        prefs(context).edit().putBoolean("pull_up_other_app", enable).apply();
    }

    /** There is no badge kept by this stand-in, so there is nothing to reset. */
    public static void resetBadgeNum(Context context) {
    }
}
