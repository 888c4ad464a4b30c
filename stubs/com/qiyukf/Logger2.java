// Stand-in for the Qiyu (NetEase) customer-service SDK's core log, written for this project from its
// callers: the lines go to android.util.Log under the caller's tag.
package com.qiyukf;

import android.util.Log;

public final class Logger2 {
    private Logger2() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg, Throwable cause) {
        Log.e(tag, msg, cause);
    }

    public static void error(String tag, Throwable cause) {
        Log.e(tag, String.valueOf(cause), cause);
    }

    public static void debug(String msg) {
        Log.d("Logger2", msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
