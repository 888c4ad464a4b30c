// Stand-in for the Alibaba public DNS (pdns) SDK, written for this project from its callers. The tree keeps its own com/alibaba/pdns/manager/*; only the missing classes are here.
package com.alibaba.pdns.log;

import android.util.Log;

public final class Logger {
    /** Debug output (stack traces, d-level logs) is off. */
    public static boolean IS_DEBUG = false;

    private static final String TAG = "pdns";

    private Logger() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void print(String msg) {
        if (IS_DEBUG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
