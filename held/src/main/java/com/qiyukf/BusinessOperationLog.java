/*
 * Builds a log record for a business operation tied to a protocol session. It records the
 * operation type and, when a session is given, a "service-command" target, the vid, the serial id,
 * the delivery info and whether the app is in the foreground. The static create method also
 * attaches the current network info, which the bare constructor does not.
 */
package com.qiyukf;

import com.qiyukf.nimlib.app.AppForegroundWatcherCompat;
import com.qiyukf.nimlib.report.enums.EMBusinessOperationType;

public class BusinessOperationLog extends MessageRequest {

    public BusinessOperationLog(EMBusinessOperationType businessOperationType, Session from, int vid, String fromDeliverInfo) {
        setOperationType(businessOperationType.getValue());
        // With a null session only the operation type is set; the target, vid, serial, delivery
        // info and foreground state are left unassigned.
        if (from != null) {
            // For example, service 6 and command 40 give the target "6-40".
            setTarget(from.getServiceId() + "-" + from.getCommandId());
            setVid(vid);
            setSerialId(from.getSerialId() + "");
            setDeliverInfo(fromDeliverInfo);
            // The main process reads the foreground watcher; any other process uses the flag held
            // by NetworkTrace.
            if (ProcessState.isMainProcess()) {
                setForeground(AppForegroundWatcherCompat.isForeground());
            } else {
                setForeground(NetworkTrace.getInstance().isAppForeground());
            }
        }
    }

    public static BusinessOperationLog create(EMBusinessOperationType businessOperationType, Session from, int vid, String fromDeliverInfo) {
        BusinessOperationLog log = new BusinessOperationLog(businessOperationType, from, vid, fromDeliverInfo);
        log.attachCurrentNetworkInfo();
        return log;
    }
}
