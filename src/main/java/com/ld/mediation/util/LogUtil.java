/*
 * Routes log messages: debug and error go to LDLog, while info goes to Android's Log under tag
 * "LdAdSdk" only when MediationCore reports debug logging is on. The tag and Throwable overloads
 * just build one message string, tag + ":" + msg or tag + newline + stack trace, and pass it to
 * the single-string form.
 */
package com.ld.mediation.util;

import android.util.Log;

import com.ld.mediation.init.MediationCore;
import com.ld.smile.util.LDLog;

public class LogUtil {
    private static final String TAG = "LdAdSdk";

    private LogUtil() {
    }

    public static void d(String msg) {
        LDLog.d(msg);
    }

    public static void e(String msg) {
        LDLog.e(msg);
    }

    public static void i(String msg) {
        // Reads the debug switch on every call, so turning it on or off takes effect for the next
        // message.
        if (!MediationCore.getInstance().isOpenDebugLog()) return;
        Log.i(TAG, msg);
    }

    public static void d(String tag, String msg) {
        d(tag + ":" + msg);
    }

    public static void e(String tag, String msg) {
        e(tag + ":" + msg);
    }

    public static void i(String tag, String msg) {
        i(tag + ":" + msg);
    }

    public static void d(String tag, Throwable e) {
        d(tag + "\n" + Log.getStackTraceString(e));
    }

    public static void e(String tag, Throwable e) {
        e(tag + "\n" + Log.getStackTraceString(e));
    }

    public static void i(String tag, Throwable e) {
        i(tag + "\n" + Log.getStackTraceString(e));
    }

    /**
     * Logs only the stack trace text, with no tag prefix.
     */
    public static void e(Throwable e) {
        e(Log.getStackTraceString(e));
    }
}
