package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.util.CallbackFunction
import com.ld.help.fragment.DiscoveryFragment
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

    // 观察者的具体实现
    class ListenerObserver<T>(private val builder: ApiLiveData<T>.ListenerBuilder) : ApiResponseObserver<T?>() {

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
            if (builder.errorHandler != null) DiscoveryFragment.onArticleError(throwable)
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
        var errorHandler: CallbackFunction? = null

        //空结果
        var onEmpty: (() -> Unit)? = null

        //结束
        var onComplete: (() -> Unit)? = null
    }
}
