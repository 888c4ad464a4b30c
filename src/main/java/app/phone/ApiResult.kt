/*
 * Result of an API call: Success carrying data, or Error carrying ErrorData.
 */
package app.phone

/**
 * 统一的API调用结果封装
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Error(val errorData: ErrorData) : ApiResult<Nothing>()
}
