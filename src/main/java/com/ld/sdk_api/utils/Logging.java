package com.ld.sdk_api.utils;

import android.util.Log;

/**
 * The SDK's log: info and error lines through android.util.Log.
 */
public final class Logging {
    private Logging() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
