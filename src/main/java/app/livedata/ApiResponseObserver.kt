/*
 * Sorts each LiveData value into one of four outcome callbacks by its ApiResponse subtype, then
 * calls onComplete, so subclasses implement all five callbacks.
 */
package app.livedata

import androidx.lifecycle.Observer
import com.ld.network.entity.ApiEmptyResponse
import com.ld.network.entity.ApiErrorResponse
import com.ld.network.entity.ApiFailedResponse
import com.ld.network.entity.ApiResponse
import com.ld.network.entity.ApiSuccessResponse

/**
 * ApiResponse观察者
 */
abstract class ApiResponseObserver<T> : Observer<Any> {

    override fun onChanged(response: Any) {
        // Any value that is not an ApiResponse throws ClassCastException here, before any callback
        // runs.
        response as ApiResponse<*>
        when (response) {
            is ApiSuccessResponse<*> -> onSuccess(response.response as T?)
            is ApiEmptyResponse<*> -> onEmpty()
            is ApiFailedResponse<*> -> onFailed(response.code, response.msg)
            is ApiErrorResponse<*> -> onError(response.throwable)
        }

        // Runs after every value, even one that matches no branch, such as a bare ApiResponse.
        this@ApiResponseObserver.onComplete()
    }

    abstract fun onSuccess(data: T?)

    abstract fun onEmpty()

    abstract fun onFailed(code: Int?, msg: String?)

    abstract fun onError(throwable: Throwable)

    abstract fun onComplete()
}
