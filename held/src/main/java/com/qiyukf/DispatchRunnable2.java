/*
 * Runs one of two deferred calls on whatever thread executes it. The index picks the call, and the
 * three stored objects are passed to it as arguments.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.auth.LoginInfo;

import java.io.Serializable;

public final class DispatchRunnable2 implements Runnable {
    public final int index;
    public final Object target;
    public final Serializable payload;
    public final Object callback;

    public DispatchRunnable2(Object target, Serializable payload, Object callback, int index) {
        this.index = index;
        this.target = target;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Index 0 dispatches an evaluation result, and every other value, such as 1 or -5, handles
        // a login. Each field must hold the type its branch casts to, or the cast throws
        // ClassCastException.
        switch (this.index) {
            case 0:
                EvaluationCallback.dispatchResult((EvaluationCallback) this.target, (EvaluationInvite) this.payload, (EvaluationRequest) this.callback);
                return;
            default:
                LoginHandler.handleLogin((LoginHandler) this.target, (LoginInfo) this.payload, (LoginCommand) this.callback);
        }
    }
}
