/*
 * Observable holder of an ApiResponse value that callers watch through a StateListener rather than
 * a raw observer, with observeState wrapping the listener in a StateListenerObserver before
 * passing it to observe.
 */
package com.ld.network.observer;

import androidx.lifecycle.LifecycleOwner;

import com.ld.network.entity.ApiResponse;

import observable.ObservableValue;

public final class StateLiveData2<T>
        extends ObservableValue<ApiResponse<T>> {

    /**
     * Each call builds a fresh wrapper, even for a listener passed before.
     */
    public final void observeState(LifecycleOwner owner, StateListener<T> listener) {
        this.observe(owner, new StateListenerObserver<>(listener));
    }

    /**
     * Only onSuccess must be implemented; the other states do nothing unless overridden.
     */
    public interface StateListener<T> {
        void onSuccess(T data);

        default void onFailed(Integer code, String message) {
        }

        default void onException(Throwable throwable) {
        }

        default void onEmpty() {
        }

        default void onComplete() {
        }
    }
}
