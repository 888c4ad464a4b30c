/*
 * Formats log timestamps and log lines using static shared state. formatTime reuses one Date and
 * caches its last result, and formatLog assembles a line with an optional error trace.
 */
package com.qiyukf;

import android.util.Log;

import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class LogFormatter {
    private static final DateFormat format;
    private static final Date date;
    private static long lastTime;
    private static String lastText;

    static {
        DateFormat localFormat;
        // Locales are tried in the order English, US, UK, then the device default, each used only
        // if the previous constructor threw.
        try {
            localFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS zzz", Locale.ENGLISH);
        } catch (Throwable englishError) {
            try {
                localFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS zzz", Locale.US);
            } catch (Throwable usError) {
                try {
                    localFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS zzz", Locale.UK);
                } catch (Throwable ukError) {
                    localFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS zzz", Locale.getDefault());
                }
            }
        }

        format = localFormat;
        date = new Date();
        DateFormat file = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    }

    public static String formatTime(long time) {
        // Repeated calls with the same millisecond return the cached text without formatting
        // again.
        if (time == lastTime) {
            return lastText;
        } else {
            Date current = date;
            current.setTime(time);
            lastTime = time;
            return lastText = format.format(current);
        }
    }

    public static String formatLog(String name, String type, String text, Throwable throwable) {
        StringBuilder out = new StringBuilder();
        out.append(type);
        out.append(": ");
        out.append(name);
        out.append(": ");
        out.append(text);
        out.append("\r\n");
        if (throwable != null) {
            // An UnknownHostException adds only its one-line toString, and any other throwable
            // adds its full stack trace. Example: type "E", name "Net", text "down" and no
            // throwable give "E: Net: down" plus CRLF.
            String err = throwable instanceof UnknownHostException ? throwable.toString() : Log.getStackTraceString(throwable);
            out.append(err);
            out.append("\r\n");
        }

        return out.toString();
    }
}
