/*
 * LiveData holding an ApiResponse that lets a caller register per-outcome callbacks in one builder
 * block. observeState runs the block on a fresh StateCallbacks. It then registers an
 * IStateObserver whose outcome methods forward to whichever callbacks were set, and unset ones are
 * skipped by the null-safe invoke.
 */
package com.ld.network.observer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.ld.network.entity.ApiResponse

class StateLiveData<T> : MutableLiveData<ApiResponse<T>>(){
    fun observeState(owner: LifecycleOwner, listenerBuilder: StateCallbacks.() -> Unit) {
        val callbacks = StateCallbacks().apply(listenerBuilder)
        // Each call adds a separate observer tied to the owner's lifecycle, so calling
        // observeState twice fires every callback twice per value.
        super.observe(owner, object : IStateObserver<T>() {
            override fun onFinish() {
                callbacks.onFinish?.invoke()
            }

            // An empty result is reported through the onFinish callback; there is no separate
            // empty callback.
            override fun onEmpty() {
                callbacks.onFinish?.invoke()
            }

            override fun onError(e: Throwable) {
                callbacks.onError?.invoke(e)
            }

            override fun onSuccess(data: T) {
                callbacks.onSuccess?.invoke(data)
            }

            override fun onFailed(errorCode: Int?, errorMsg: String?) {
                callbacks.onFailure?.invoke(errorCode, errorMsg)
            }
        })
    }

    /**
     * Inner so the callbacks can use the outer T. A setter and a direct property assignment are
     * equivalent, and the last one made wins.
     */
    inner class StateCallbacks {
        var onStart: (() -> Unit)? = null
        var onSuccess: ((T) -> Unit)? = null
        var onError: ((Throwable) -> Unit)? = null
        var onFailure: ((Int?, String?) -> Unit)? = null
        var onFinish: (() -> Unit)? = null

        fun setStart(action: () -> Unit) {
            onStart = action
        }
        fun setSuccess(action: (T) -> Unit) {
            onSuccess = action
        }
        fun setError(action: (Throwable) -> Unit) {
            onError = action
        }
        fun setFailure(action: (Int?, String?) -> Unit) {
            onFailure = action
        }
        fun setFinish(action: () -> Unit) {
            onFinish = action
        }
    }
}
