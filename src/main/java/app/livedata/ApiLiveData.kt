package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.ld.network.entity.ApiResponse

class ApiLiveData<T> : MutableLiveData<ApiResponse<T>>() {

    //扩展观察者
    fun observeWith(owner: LifecycleOwner, body: ListenerBuilder.() -> Unit) {
        // Callbacks the caller leaves unset stay null, and their events are dropped.
        val builder = ListenerBuilder().apply {
            body()
        }
        // Each call registers a new observer tied to owner's lifecycle. Calling this twice on the
        // same owner delivers every response twice.
        super.observe(owner, ListenerObserver(builder))
    }

    /** Observes only whether each response succeeded. */
    fun observeEvent(owner: LifecycleOwner, observer: androidx.lifecycle.Observer<Boolean>) {
        super.observe(owner) { observer.onChanged(it?.isSuccess() == true) }
    }

    /** Hands the data of each response to [onData]; null when a response carries none. */
    fun observeState(owner: LifecycleOwner, onData: (T?) -> Unit) {
        super.observe(owner) { onData(it?.data) }
    }

    // 观察者的具体实现
    /** observeWith for callers that pass a plain function filling in the builder. */
    @JvmName("observeStateWith")
    fun observeState(owner: LifecycleOwner, body: (ListenerBuilder) -> Any?) = observeWith(owner) { body(this) }

    class ListenerObserver<T>(private val builder: ApiLiveData<T>.ListenerBuilder) : ApiResponseObserver<T?>() {

        /** A bare ApiResponse (none of the four outcomes) marks a request starting: only onStart runs. */
        override fun onChanged(response: Any) {
            if (response.javaClass == ApiResponse::class.java) builder.onStart?.invoke() else super.onChanged(response)
        }

        override fun onSuccess(data: T?) {
            builder.onSuccess?.let { it(data) }
        }

        override fun onEmpty() {
            builder.onEmpty?.let { it() }
        }

        override fun onFailed(code: Int?, msg: String?) {
            builder.onFailed?.let { it(code, msg) }
        }

        override fun onError(throwable: Throwable) {
            builder.errorHandler?.invoke(throwable)
        }

        override fun onComplete() {
            builder.onComplete?.let { it() }
        }
    }

    //观察者回调具体实现
    inner class ListenerBuilder {
        //成功
        var onSuccess: ((data: T?) -> Unit)? = null

        //错误
        var onFailed: ((code: Int?, msg: String?) -> Unit)? = null
        var errorHandler: ((Throwable) -> Any?)? = null

        //开始
        var onStart: (() -> Unit)? = null

        //空结果
        var onEmpty: (() -> Unit)? = null

        //结束
        var onComplete: (() -> Unit)? = null

        fun onStart(action: () -> Unit) {
            onStart = action
        }

        /** Success callback that does not need the data. */
        fun onSuccess(action: () -> Any?) {
            onSuccess = { action() }
        }

        fun onError(action: (Throwable) -> Unit) {
            errorHandler = action
        }
    }
}
