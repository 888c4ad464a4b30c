/*
 * Handles uncaught exceptions. When crashReportEnabled is set, it first posts an "app_crashed"
 * event carrying the full stack trace text and waits briefly so the asynchronous post can go out.
 * Next, every registered callback runs in list order. Finally, control passes to the previously
 * installed handler, or the process is killed when there is none. Any exception in the report or
 * in a callback is logged and does not stop the later steps. The outer catch swallows anything
 * else so the handler itself never throws.
 */
package com.ld.track.crash;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

import logging.Logger2;

import org.json.JSONObject;

import app.analytics.TrackCallback;
import app.track2.ConfigCache;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static CrashHandler instance;
    /**
     * Shared static list, iterated in insertion order on each crash. A callback that throws is
     * logged and the rest still run.
     */
    public static final ArrayList<Callback2> callbacks = new ArrayList<>();
    /**
     * Defaults to false, so no crash event is posted unless something sets it.
     */
    public static boolean crashReportEnabled = false;
    /**
     * When this is null at crash time, the process kills itself with exit code 10 instead of
     * delegating.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            // 主动上报崩溃原因并等待发送完成
            if (crashReportEnabled) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        StringWriter stringWriter = new StringWriter();
                        PrintWriter printWriter = new PrintWriter(stringWriter);
                        throwable.printStackTrace(printWriter);
                        // Each cause's own trace is appended after the main one, walking getCause
                        // until it returns null.
                        Throwable cause = throwable.getCause();
                        while (cause != null) {
                            cause.printStackTrace(printWriter);
                            cause = cause.getCause();
                        }
                        printWriter.close();
                        String result = stringWriter.toString();
                        // If building the trace fails, the event is still posted, with an empty
                        // properties object.
                        jsonObject.put("app_crashed_reason", result);
                    } catch (Exception e) {
                        Logger2.logException(e);
                    }

                    ConfigCache configCache = ConfigCache.getInstance();
                    TrackCallback trackCallback = new TrackCallback();
                    trackCallback.eventName = "app_crashed";
                    trackCallback.properties = jsonObject;
                    configCache.postAsync(trackCallback);

                    // 再等一小会儿再继续处理
                    try {
                        // A 400 ms pause gives the asynchronous post time to leave before the
                        // process is handed on or killed.
                        Thread.sleep(400);
                    } catch (InterruptedException e) {
                        Logger2.logException(e);
                    }
                } catch (Exception ex) {
                    Logger2.logException(ex);
                }
            }

            // 执行回调
            for (Callback2 callback : callbacks) {
                try {
                    callback.onCrash();
                } catch (Exception e) {
                    Logger2.logException(e);
                }
            }

            // 交给原有 Handler 处理
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            } else {
                // 如果没有默认 Handler，手动杀进程
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(10);
            }
        } catch (Exception e) {
            // 极端情况兜底
        }
    }

    public interface Callback2 {
        void onCrash();
    }
}
