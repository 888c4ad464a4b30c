/*
 * Adapts a ResultListener to RequestCallbackWrapper by passing every onResult call, with its code,
 * result and exception, straight to the wrapped listener.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;

/**
 * 回调CallbackWrapper包装类
 *
 */
public class CallbackWrapper<T> extends RequestCallbackWrapper<T> {
    private ResultListener<T> callback;

    public CallbackWrapper(ResultListener<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int code, T result, Throwable exception) {
        callback.onResult(code, result, exception);
    }
}
