package com.ld.network.base

import com.ld.network.entity.ApiEmptyResponse
import com.ld.network.entity.ApiErrorResponse
import com.ld.network.entity.ApiFailedResponse
import com.ld.network.entity.ApiResponse
import com.ld.network.entity.ApiSuccessResponse
import errorhandler.ErrorHandler
import kotlinx.coroutines.CancellationException

/**
 * 仅用于处理网络请求, 捕获了网络异常并对结果进行包装
 *
 * 网络请求协程化容易出现的问题是抛异常, 这里的 runCatching 就是为了处理这事儿的
 */
open class BaseRepository {

    /**
     * 处理网络请求的通用方法
     * @param block 网络请求
     */
    suspend fun <T> executeHttp(
        isShowToast: Boolean = true,
        block: suspend () -> ApiResponse<T>
    ): ApiResponse<T> {
        // Each branch returns from executeHttp itself, so a thrown exception other than
        // cancellation becomes an error response instead of reaching the caller.
        runCatching { block() }
            .onSuccess { res -> return handleResponse(res, isShowToast) }
            .onFailure { e -> return handleException(e, isShowToast) }
        // Only reached if neither callback returned, which runCatching does not allow; kept for
        // the compiler.
        return ApiEmptyResponse(-1, "", null)
    }

    /**
     * 处理网络请求的通用方法, 异常时的提示由 [isShowErrToast] 单独控制
     * @param block 网络请求
     */
    suspend fun <T> executeHttp(
        isShowToast: Boolean = false,
        isShowErrToast: Boolean = true,
        block: suspend () -> ApiResponse<T>
    ): ApiResponse<T> {
        // Success uses isShowToast and exceptions use isShowErrToast, so a quiet call can still
        // show errors.
        runCatching { block() }
            .onSuccess { res -> return handleResponse(res, isShowToast) }
            .onFailure { e -> return handleException(e, isShowErrToast) }
        return ApiEmptyResponse(-1, "", null)
    }

    fun <T> handleException(e: Throwable, isShowToast: Boolean): ApiErrorResponse<T> {
        // A cancelled caller must stop, so its cancellation is passed on rather than reported.
        if (e is CancellationException) throw e
        ErrorHandler.onException(e, isShowToast)
        return ApiErrorResponse(e)
    }

    /**
     * 有数据时包装为成功, 数据为空或为空列表时包装为空响应
     */
    fun <T> handleSuccessResponse(response: ApiResponse<T>): ApiResponse<T> {
        val body = response.data
        // A non-null but empty list counts as no data, so callers get an empty response instead of
        // a success.
        if (body != null && (body !is List<*> || body.isNotEmpty())) {
            return ApiSuccessResponse(body)
        }
        return ApiEmptyResponse(response.code, response.msg, response.error)
    }

    fun <T> handleResponse(
        data: ApiResponse<T>,
        isShowToast: Boolean
    ): ApiResponse<T> {
        // A non-success code is reported through ErrorHandler and wrapped as failed, keeping the
        // server's code, message and data.
        if (data.isSuccess()) {
            return handleSuccessResponse(data)
        }
        ErrorHandler.onFailure(data.code, data.msg, isShowToast)
        return ApiFailedResponse(data.code, data.msg, data.data)
    }
}
