package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of one channel operation (connect, write, close): done once, with a result or a
 * cause; listeners added before or after completion are told once it is done.
 */
public class ChannelHandlerContext {
    private final Object channel;
    private final List<ResultListener> listeners = new ArrayList<>();
    private boolean done;
    private Object result;
    private Throwable cause;

    public ChannelHandlerContext(Object channel) {
        this.channel = channel;
    }

    public Object getChannel() {
        return channel;
    }

    public synchronized boolean isDone() {
        return done;
    }

    public synchronized boolean isSuccess() {
        return done && cause == null;
    }

    public synchronized Object getResult() {
        return result;
    }

    public synchronized Throwable getCause() {
        return cause;
    }

    public void setSuccess(Object result) {
        finish(result, null);
    }

    public void setFailure(Throwable cause) {
        finish(null, cause);
    }

    /** Completes with value: a Throwable is the failure cause, anything else the result. */
    public void complete(Object value) {
        if (value instanceof Throwable) {
            setFailure((Throwable) value);
        } else {
            setSuccess(value);
        }
    }

    public void addListener(ResultListener listener) {
        synchronized (this) {
            if (!done) {
                listeners.add(listener);
                return;
            }
        }
        listener.onResult(this);
    }

    private void finish(Object result, Throwable cause) {
        List<ResultListener> toNotify;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            this.result = result;
            this.cause = cause;
            toNotify = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (ResultListener listener : toNotify) {
            listener.onResult(this);
        }
    }
}
