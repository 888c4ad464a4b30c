/*
 * Collects timestamped log lines in a per-thread buffer and writes them out together as one access
 * record. log checks the requested level on LOGGER, stamps the line with a per-thread date format
 * and the caller's class, method and line number, and appends it; flush on the same thread sends
 * the buffer and discards it. Lines logged on one thread are never flushed by another.
 */
package net.brimeza;

import com.obs.log.ILogger;
import com.obs.log.LoggerBuilder;
import com.obs.services.internal.utils.ServiceUtils;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class AccessLogHelper {
    public static final ILogger LOGGER = LoggerBuilder.getLogger("com.obs.log.AccessLogger");
    public static final ThreadLocal<StringBuilder> builderCache = new ThreadLocal<>();
    /**
     * SimpleDateFormat is not thread-safe, so each thread keeps its own, held softly so the
     * collector may clear it; it is rebuilt when cleared.
     */
    public static final ThreadLocal<SoftReference<SimpleDateFormat>> formatCache = new ThreadLocal<>();
    /**
     * volatile so a change made on one thread is seen by others; when false, log and flush do
     * nothing.
     */
    public static volatile boolean enabled = true;

    /**
     * Level names are matched case-insensitively against five names; any other level, null
     * included, is never logged. A null message throws NullPointerException once the level passes.
     */
    public static void log(Object message, String level) {
        if (enabled) {
            Boolean logLevelEnabled = Boolean.valueOf(false);
            if ("info".equalsIgnoreCase(level)) {
                logLevelEnabled = Boolean.valueOf(LOGGER.isInfoEnabled());
            } else if ("debug".equalsIgnoreCase(level)) {
                logLevelEnabled = Boolean.valueOf(LOGGER.isDebugEnabled());
            } else if ("warn".equalsIgnoreCase(level)) {
                logLevelEnabled = Boolean.valueOf(LOGGER.isWarnEnabled());
            } else if ("error".equalsIgnoreCase(level)) {
                logLevelEnabled = Boolean.valueOf(LOGGER.isErrorEnabled());
            } else if ("trace".equalsIgnoreCase(level)) {
                logLevelEnabled = Boolean.valueOf(LOGGER.isTraceEnabled());
            }

            if (logLevelEnabled.equals(Boolean.TRUE)) {
                String output;
                SimpleDateFormat simpleDateFormat;
                SoftReference<SimpleDateFormat> softFormat = formatCache.get();
                if (softFormat == null || (simpleDateFormat = softFormat.get()) == null) {
                    simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
                    formatCache.set(new SoftReference<SimpleDateFormat>(simpleDateFormat));
                }

                StringBuilder messageBuilder = new StringBuilder(simpleDateFormat.format(new Date())).append("|");
                if (enabled) {
                    StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
                    // Takes the frame at index 5 when the trace has more than five frames,
                    // otherwise the last frame.
                    StackTraceElement stackElement = stackTrace.length > 5 ? stackTrace[5] : stackTrace[stackTrace.length - 1];
                    output = stackElement.getClassName() + "|" + stackElement.getMethodName() + "|"
                            + stackElement.getLineNumber() + "|";
                } else {
                    output = "";
                }

                messageBuilder.append(output).append(message.toString()).append("\n");
                StringBuilder logBuilder = builderCache.get();
                if (logBuilder == null) {
                    logBuilder = new StringBuilder();
                    builderCache.set(logBuilder);
                }

                logBuilder.append(messageBuilder.toString());
            }

        }
    }

    public static void flush() {
        if (!enabled) {
            return;
        }

        StringBuilder logBuilder = builderCache.get();
        if (logBuilder == null) {
            logBuilder = new StringBuilder();
            builderCache.set(logBuilder);
        }

        String message = logBuilder.toString();
        // The record is written only if ServiceUtils.isValid accepts the text.
        if (ServiceUtils.isValid(message)) {
            LOGGER.accessRecord(message);
        }

        // Removing the builder starts the next log on this thread with an empty buffer.
        builderCache.remove();
    }
}
