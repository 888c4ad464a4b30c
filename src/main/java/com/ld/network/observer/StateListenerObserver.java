/*
 * Adapts a StateLiveData2.StateListener to the ApiResponseObserver callbacks, so a listener can be
 * registered wherever an observer is expected. Arguments pass through unchanged, and the wrapper
 * keeps no state beyond the listener.
 */
package com.ld.network.observer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.livedata.ApiResponseObserver;

// Forwards each response state to the wrapped StateListener.
public final class StateListenerObserver<T> extends ApiResponseObserver<T> {
    /**
     * Fixed at construction, and every callback is forwarded to this listener.
     */
    private final StateLiveData2.StateListener<T> listener;

    public StateListenerObserver(StateLiveData2.StateListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(T data) {
        this.listener.onSuccess(data);
    }

    @Override
    public final void onFailed(@Nullable Integer code, @Nullable String msg) {
        this.listener.onFailed(code, msg);
    }

    @Override
    public final void onError(@NonNull Throwable e) {
        // Error is the one callback whose name differs: it arrives as onException.
        this.listener.onException(e);
    }

    @Override
    public final void onEmpty() {
        this.listener.onEmpty();
    }

    @Override
    public final void onComplete() {
        this.listener.onComplete();
    }
}
