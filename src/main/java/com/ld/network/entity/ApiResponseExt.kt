package com.ld.network.entity

/**
 * Chained handlers on one [ApiResponse]: each runs only for its outcome (success is
 * [ApiResponse.isSuccess]) and returns the same response, so they can follow one another.
 */
inline fun <T> ApiResponse<T>.onSuccess(action: (ApiResponse<T>) -> Unit): ApiResponse<T> {
    if (isSuccess()) action(this)
    return this
}

/** Runs [action] with the response when the request did not succeed. */
inline fun <T> ApiResponse<T>.onFailure(action: (ApiResponse<T>) -> Unit): ApiResponse<T> {
    if (!isSuccess()) action(this)
    return this
}

/** Runs [action] with the message and code when the request did not succeed. */
inline fun <T> ApiResponse<T>.onError(action: (msg: String?, code: Int?) -> Unit): ApiResponse<T> {
    if (!isSuccess()) action(msg ?: error?.message, code)
    return this
}
