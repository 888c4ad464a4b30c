/*
 * Delivers a reply to whoever started the matching request. The request is looked up from the
 * protocol message, and when its callback is a MethodEvent, the code and data are set and the
 * result is notified.
 */
package com.qiyukf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class NotifyHandler extends ResultHolder {
    public void dispatchEvent(@NonNull ProtocolMessage pm, @Nullable Object data, int callbackId) {
        BaseRequest2 request = CommandDispatcher.getInstance().findRequest(pm);
        if (request != null) {
            Object requester = request.getCallback();
            if (requester != null && requester instanceof MethodEvent) {
                ((MethodEvent) requester).setCode(callbackId).setResult(data).notifyResult();
            }
        }
    }

    //notify发起方
    public void dispatchEvent(@NonNull ProtocolMessage pm, @Nullable Object data) {
        // The code defaults to the message's own response code.
        this.dispatchEvent(pm, data, pm.getResponseCode());
    }
}
