/*
 * Adapts a MethodEvent to an AbortableFuture. deliverResult stores a code and a result on the
 * event. notifyCallback later removes the event from TransactionManager and reports to the
 * callback. Code 200 means success. Otherwise a Throwable result goes to onException, and any
 * other result goes to onFailed with the code. Exceptions thrown by the callback are logged, not
 * rethrown. Abort is delegated to Tracker.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.AbortableFuture;
import com.qiyukf.nimlib.sdk.RequestCallback;

class TransactionFuture implements AbortableFuture {

    private MethodEvent transaction;
    private RequestCallback callback;

    public TransactionFuture(MethodEvent transaction) {
        this.transaction = transaction;
    }

    /**
     * notifyCallback reads these values back from the event, so they must be set before it runs.
     */
    public final void deliverResult(int code, Object object) {
        transaction.setResultCode(code);
        transaction.setResult(object);
    }

    @Override
    public boolean abort() {
        return Tracker.abort(transaction);
    }

    @Override
    public final void setCallback(RequestCallback callback) {
        this.callback = callback;
    }

    public final void notifyCallback() {
        // The transaction is removed first, even when no callback is set, so it leaves the manager
        // either way.
        TransactionManager.getInstance().removeTransaction(transaction);

        if (callback != null) {
            final int code = transaction.getResultCode();
            final Object result = transaction.getResult();
            if (code == 200) {
                try {
                    callback.onSuccess(result);
                } catch (Throwable e) {
                    Logger2.error("TransactionFuture", "catch in onSuccess", e);
                }
            } else if (result instanceof Throwable) {
                try {
                    callback.onException((Throwable) result);
                } catch (Throwable e) {
                    Logger2.error("TransactionFuture", "catch in onException:" + result, e);
                }
            } else {
                try {
                    callback.onFailed(code);
                } catch (Throwable e) {
                    Logger2.error("TransactionFuture", "catch in onFailed: " + code, e);
                }
            }
        }
    }
}
