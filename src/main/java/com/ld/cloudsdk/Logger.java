/*
 * Writes log lines at four levels by passing the tag, the SdkLogLevel's int value and the text to
 * ClientAPI.nativeWriteLog. Any logging call therefore first loads ClientAPI and its native
 * library.
 */
package com.ld.cloudsdk;

import com.ld.cloudsdk.entity.SdkLogLevel;

public class Logger {

    private static final String TAG = "cloudsdk";

    public static void debug(String tag, String content) {
        ClientAPI.nativeWriteLog(tag, SdkLogLevel.kDebug.value, content);
    }

    public static void info(String tag, String content) {
        ClientAPI.nativeWriteLog(tag, SdkLogLevel.kInfo.value, content);
    }

    public static void error(String tag, String content) {
        ClientAPI.nativeWriteLog(tag, SdkLogLevel.kError.value, content);
    }

    public static void warn(String tag, String content) {
        ClientAPI.nativeWriteLog(tag, SdkLogLevel.kWarn.value, content);
    }
}
