package com.ld.growing.model

import com.ld.smile.internal.LDException
import com.ld.smile.net.LDNetErrorHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * Catches upstream errors, converts them through [LDNetErrorHandler] and passes the result to [handler].
 */
internal inline fun <T> Flow<T>.handleErrors(
    crossinline handler:suspend FlowCollector<T>.(error: LDException) -> Unit
) = catch {
    // Every upstream throwable is first turned into an LDException, so the handler only ever sees
    // its code and message.
    val e = LDNetErrorHandler.onError(it)
    handler(e)
}
