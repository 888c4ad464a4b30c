// Stand-in for the SafeDK logger (injected by the AppLovin build plugin), written for this project from its callers.
// Writes through android.util.Log.
package com.safedk.android.utils;

public final class Logger {
    private static final String TAG = "SafeDK";

    private Logger() {
    }

    public static void d(String msg) {
        android.util.Log.d(TAG, String.valueOf(msg));
    }
}
