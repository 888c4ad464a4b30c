/*
 * Builds a TCP operation report from the operation type, server address text, reason code and
 * error text, then adds current network info and the app's foreground state.
 */
package com.qiyukf;

import com.qiyukf.nimlib.app.AppForegroundWatcherCompat;
import com.qiyukf.nimlib.push.net.lbs.ServerAddress;
import com.qiyukf.nimlib.report.enums.EMTCPOperationType;

/**
 * TCP操作上报
 */
public class TcpOperationReport extends MessageRequest {

    public TcpOperationReport(EMTCPOperationType type, ServerAddress addr, int reason, String errorInfo) {
        setType(type.getValue());
        setTarget(addr.toString());
        setCode(reason);
        setDescription(errorInfo);
    }

    public static TcpOperationReport create(EMTCPOperationType type, ServerAddress addr, int reason, String errorInfo) {
        TcpOperationReport report = new TcpOperationReport(type, addr, reason, errorInfo);
        report.attachCurrentNetworkInfo();
        // The UI process asks AppForegroundWatcherCompat directly; other processes use the state
        // recorded in NetworkTrace.
        if (ProcessState.isUiProcess()) {
            report.setForeground(AppForegroundWatcherCompat.isForeground());
        } else {
            boolean hasSetForeground = NetworkTrace.getInstance().isForeground();
            report.setForeground(hasSetForeground);
        }
        return report;
    }
}
