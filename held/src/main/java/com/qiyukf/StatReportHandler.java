/*
 * Handles the reply to a stat report. On success it resolves the message through CommandDispatcher
 * and logs; a failed reply does nothing.
 */
package com.qiyukf;

public class StatReportHandler extends AbstractEventDispatcher {

    @Override
    public void onMessage(ProtocolMessage message) {
        if (message.isSuccess()) {
            CommandDispatcher.getInstance().resolve(message);
            Logger3.debug("report stat success, type=0");
        }
    }
}
