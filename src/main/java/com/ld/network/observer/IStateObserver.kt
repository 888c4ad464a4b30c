/*
 * Routes each ApiResponse that LiveData delivers to one handler chosen by its subtype, then calls
 * onFinish. Subclasses implement all five callbacks. Success passes the response body, failure
 * passes the code and message, and error passes the throwable.
 */
package com.ld.network.observer

import androidx.lifecycle.Observer
import com.ld.network.entity.ApiEmptyResponse
import com.ld.network.entity.ApiErrorResponse
import com.ld.network.entity.ApiFailedResponse
import com.ld.network.entity.ApiResponse
import com.ld.network.entity.ApiSuccessResponse

/**
 * Describe:网络请求监听
 */
abstract class IStateObserver<T> : Observer<ApiResponse<T>> {

    /**
     * 请求网络结束：可关闭加载框
     */
    abstract fun onFinish()

    /**
     * 请求成功：处理成功后返回的数据
     */
    abstract fun onSuccess(data: T)

    /**
     * 请求返回为空：处理请求为空
     */
    abstract fun onEmpty()

    /**
     * 请求错误：处理自定义错误
     */
    abstract fun onFailed(errorCode: Int?, errorMsg: String?)

    /**
     * lib_network的错误：格式化系统的错误消息
     */
    abstract fun onError(e: Throwable)

    override fun onChanged(apiResponse: ApiResponse<T>) {
        // A subtype matching none of the four cases triggers no handler, but onFinish still runs.
        when (apiResponse) {
            is ApiSuccessResponse -> onSuccess(apiResponse.response)
            is ApiEmptyResponse -> onEmpty()
            is ApiFailedResponse -> onFailed(apiResponse.code, apiResponse.msg)
            is ApiErrorResponse -> onError(apiResponse.throwable)
            else -> {}
        }
        // Runs after any branch that returns normally, so a loading state is cleared once per
        // delivery. If a handler throws, this call is skipped.
        onFinish()
    }
}
