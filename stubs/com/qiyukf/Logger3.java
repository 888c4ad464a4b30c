// Stand-in for the Qiyu (NetEase) customer-service SDK's packet log, written for this project from
// its callers: the lines go to android.util.Log under the tag "NIM-Packet".
package com.qiyukf;

import android.util.Log;

public final class Logger3 {
    private static final String TAG = "NIM-Packet";

    private Logger3() {
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void verbose(String msg) {
        Log.v(TAG, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }

    /** One field of a packet: its service and command ids, a label and the value. */
    public static void log(int service, int command, String label) {
        Log.d(TAG, service + "/" + command + " " + label);
    }

    public static void log(int service, int command, String label, Object value) {
        Log.d(TAG, service + "/" + command + " " + label + value);
    }

    public static void logProperty(int service, int command, String label, Object property) {
        Log.d(TAG, service + "/" + command + " " + label + " = " + property);
    }

    public static void logPacket(int service, int command, String label, Object packet) {
        Log.d(TAG, service + "/" + command + " " + label + " = " + packet);
    }
}
