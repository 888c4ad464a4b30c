package com.qiyukf;

/**
 * Base of the Qiyu (NIM) link requests: each request names its service and command, packs its
 * body, and carries the invocation that its response completes.
 */
public abstract class BaseRequest2 {

    private Object callback;
    private boolean resendable;

    public abstract byte getServiceId();

    public abstract byte getCommandId();

    public abstract PacketWriter packRequest();

    /** The invocation the response completes (the MethodEvent from getCurrent()), or null. */
    public Object getCallback() {
        return callback;
    }

    public void setInvocation(Object invocation) {
        this.callback = invocation;
    }

    /** Whether the request may be sent again after the link reconnects. */
    public boolean isResendable() {
        return resendable;
    }

    public void setResendable(boolean resendable) {
        this.resendable = resendable;
    }
}
