package me.kang.engine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.kang.engine.http.Result

fun <T> CoroutineScope.netScope(
    block: suspend () -> Result<T>,
    onSuccess: ((T?) -> Unit)? = null,
    onEmpty: (() -> Unit)? = null,
    onFailed: ((Result<T>) -> Unit)? = null
) = launch {
    try {
        block().handleResult(onSuccess, onEmpty, onFailed)
    } catch (throwable: Throwable) {
        // Errors from block or the callbacks become a Result with code -1, message defaulting to
        // "Server error".
        onFailed?.invoke(Result(-1, throwable.message ?: "Server error", null))
    }
}
