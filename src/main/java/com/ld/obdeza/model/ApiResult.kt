/*
 * Models an API outcome as either Success carrying data or Error carrying an ErrorInfo, with
 * properties that let callers branch without a when. Companion factories build results directly,
 * from an exception, or from a Kotlin Result. Because T is covariant and Error extends
 * ApiResult<Nothing>, one Error value fits any ApiResult<T>.
 */
package com.ld.obdeza.model

/**
 * API 返回类型，替代 Result 类型，需要添加 TypeParameter
 */
sealed class ApiResult<out T> {

    val isSuccess: Boolean
        get() = this is Success<T>

    val isError: Boolean
        get() = this is Error

    /**
     * A Success whose data is itself null also yields null here, so check isSuccess when T is
     * nullable.
     */
    val dataOrNull: T?
        get() = when (this) {
            is Success -> data
            is Error -> null
        }

    val error: ErrorInfo?
        get() = when (this) {
            is Success -> null
            is Error -> errorData
        }

    data class Success<out T>(val data: T) : ApiResult<T>()

    data class Error(val errorData: ErrorInfo) : ApiResult<Nothing>()

    companion object {
        fun <T> success(data: T): ApiResult<T> {
            return Success(data)
        }

        fun <T> fromException(exception: Exception): ApiResult<T> {
            // Passes 0 as the resource id alongside the exception message, whereas fromResult
            // takes the id from its caller.
            val errorData = ErrorInfo.ResStringLookup.create(0, exception.message)
            return Error(errorData)
        }

        fun <T> error(errorData: ErrorInfo): ApiResult<T> {
            return Error(errorData)
        }

        /**
         * 将 Result 类型装换成 ApiResult
         *
         * @param result 需要转换的 Result 类型
         * @param defaultErrorResId 转换成错误时使用的默认提示资源 id
         */
        fun <T> fromResult(result: Result<T>, defaultErrorResId: Int): ApiResult<T> {
            // exceptionOrNull is null exactly when the Result succeeded, so getOrThrow in the next
            // branch cannot throw.
            val exception: Throwable? = result.exceptionOrNull()
            return if (exception == null) {
                success(result.getOrThrow())
            } else {
                val errorData = ErrorInfo.ResStringLookup.create(defaultErrorResId, exception.message)
                error(errorData)
            }
        }

    }

}
