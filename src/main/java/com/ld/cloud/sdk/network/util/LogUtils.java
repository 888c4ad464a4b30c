package com.ld.cloud.sdk.network.util;

import android.util.Log;

import com.ld.cloud.sdk.network.NetworkMonitorConfig;

/**
 * Logging utility for network monitoring
 */
public class LogUtils {

    private static final String TAG = "NetworkMonitor";
    /**
     * Null until the monitor is constructed, and logging stays silent until then.
     */
    private static NetworkMonitorConfig config;

    /**
     * Log debug message
     */
    public static void d(String tag, String message) {
        // Each level checks the flag at call time, so changing it takes effect on the next
        // message.
        if (isLoggingEnabled()) {

            Log.d(tag, message);
        }
    }

    /**
     * Log info message
     */
    public static void i(String tag, String message) {
        if (isLoggingEnabled()) {

            Log.i(tag, message);
        }
    }

    /**
     * Log warning message
     */
    public static void w(String tag, String message) {
        if (isLoggingEnabled()) {

            Log.w(tag, message);
        }
    }

    /**
     * Log error message
     */
    public static void e(String tag, String message) {
        if (isLoggingEnabled()) {

            Log.e(tag, message);
        }
    }

    /**
     * Log error message with exception
     */
    public static void e(String tag, String message, Throwable throwable) {
        if (isLoggingEnabled()) {

            Log.e(tag, message, throwable);
        }
    }

    /**
     * Check if logging is enabled
     */
    private static boolean isLoggingEnabled() {

        // Check if config is available and logging is enabled
        return config != null && config.isLoggingEnabled();
    }

    /**
     * Set config for logging (called by NetworkMonitor)
     */
    public static void setConfig(NetworkMonitorConfig cfg) {
        // The last config set wins; creating a new monitor after reset replaces the one used here.
        config = cfg;
    }
}
