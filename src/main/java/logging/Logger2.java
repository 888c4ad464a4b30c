package logging;

import android.util.Log;

import androidx.annotation.Nullable;

/**
 * 埋点 SDK 的日志，输出到 logcat（tag "LDTrack"）。Never throws.
 */
public final class Logger2 {

    private static final String TAG = "LDTrack";

    /**
     * Set from the tracker's debug flag; {@link #debug(String)} logs only while it is true.
     */
    public static volatile boolean debugEnabled = false;

    private Logger2() {
    }

    public static void info(@Nullable String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /**
     * 同 {@link #info(String)}
     */
    public static void logInfo(@Nullable String msg) {
        info(msg);
    }

    /**
     * 记录异常（含堆栈）
     */
    public static void logError(@Nullable Throwable e) {
        if (e != null) {
            Log.e(TAG, String.valueOf(e.getMessage()), e);
        }
    }

    /**
     * 同 {@link #logError(Throwable)}
     */
    public static void log(@Nullable Throwable e) {
        logError(e);
    }

    /**
     * 同 {@link #logError(Throwable)}
     */
    public static void printStackTrace(@Nullable Throwable e) {
        logError(e);
    }

    /**
     * 同 {@link #logError(Throwable)}
     */
    public static void logException(@Nullable Throwable e) {
        logError(e);
    }

    /**
     * 同 {@link #info(String)}
     */
    public static void log(@Nullable String msg) {
        info(msg);
    }

    /**
     * 记录错误信息（无堆栈）
     */
    public static void logError(@Nullable String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * 同 {@link #logError(Throwable)}
     */
    public static void error(@Nullable Throwable e) {
        logError(e);
    }

    /**
     * 警告信息
     */
    public static void warn(@Nullable String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    /**
     * Debug message, logged only when {@link #debugEnabled} is set.
     */
    public static void debug(@Nullable String msg) {
        if (debugEnabled) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
