// Stand-in for the Alibaba public DNS (pdns) SDK, written for this project from its callers. The tree keeps its own com/alibaba/pdns/manager/*; only the missing classes are here.
package com.alibaba.pdns.log;

import android.util.Log;

/** Writes through android.util.Log. */
public final class HttpDnsLog {
    private static final String TAG = "pdns";

    private HttpDnsLog() {
    }

    public static void d(String msg) {
        if (Logger.IS_DEBUG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }
}
