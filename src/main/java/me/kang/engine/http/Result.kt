/*
 * Wraps a server reply as a code, message and optional payload, where code 0 means success;
 * handleResult calls the success, empty or failure callback to match.
 */
package me.kang.engine.http

import androidx.annotation.Keep

@Keep
data class Result<T> constructor(
    val code: Int,
    val msg: String,
    val data: T?
) {

    val isOk: Boolean
        get() = code == 0

    private fun hasData(): Boolean = data != null

    /**
     * 结果处理函数
     */
    fun handleResult(
        onSuccess: ((data: T) -> Unit)? = null,
        onEmpty: (() -> Unit)? = null,
        onFailed: ((result: Result<*>) -> Unit)? = null
    ) {
        if (isOk) {
            if (hasData() && data != null) onSuccess?.invoke(data) else onEmpty?.invoke()
        } else {
            onFailed?.invoke(this)
        }
    }


}
