/*
 * Forwards the response's success flag to TeamCache.notifyStatus.
 */
package com.qiyukf;

public class StatusNotifyHandler extends AbstractEventDispatcher {
    @Override
    public void handle(Response2 response) {
        TeamCache.notifyStatus(response.isSuccess());
    }
}
