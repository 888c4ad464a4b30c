/*
 * Lazily created singleton that records a log upload as a "nim_sdk_log_report" event. The event is
 * stamped with the current time, the signed-in account, the log URL and the size, and is marked
 * succeeded. The model's map is then written to the event log. Any throwable is caught and logged,
 * so recording never throws to the caller.
 */
package com.qiyukf;

import com.qiyukf.nimlib.SdkContext;

import java.util.Locale;

public class LogReportEventManager {

    public static LogReportEventManager getInstance() {
        return LogReportEventManager.SingletonHolder.getInstance();
    }

    /**
     * The holder class delays creating INSTANCE until getInstance first touches it, and JVM class
     * initialization makes sure it is created only once.
     */
    public static class SingletonHolder {

        private static final LogReportEventManager INSTANCE = new LogReportEventManager();

        public static LogReportEventManager getInstance() {
            return LogReportEventManager.SingletonHolder.INSTANCE;
        }
    }

    public void recordEvent(String logUrl, long size) {
        try {
            Logger2.info("LogReportEventManager", "recordEvent LogReportEventModel,logUrl = " + logUrl + ",logSize = " + size);
            LogReportModel model = new LogReportModel();
            model.setStartTime(TimeUtil.now());
            model.setUserId(SdkContext.getAccount());
            model.setLogUrl(logUrl);
            model.setLogSize(size);
            // The succeed flag is set to true unconditionally, so this method records successful
            // reports only.
            model.setSucceed(true);
            EventRecorder.record("nim_sdk_log_report", model);
            Logger3.event(String.format(Locale.ENGLISH, "recordEvent LogReportEventModel,model = %s", model.toMap()));
        } catch (Throwable t) {
            Logger2.error("LogReportEventManager", "recordEvent LogReportEventModel Exception", t);
        }
    }
}
