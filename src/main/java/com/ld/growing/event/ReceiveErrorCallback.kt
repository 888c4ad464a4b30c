/*
 * Deferred task that wraps a failure in an LDException and passes it to the completion callback.
 */
package com.ld.growing.event

import com.ld.smile.internal.LDException

internal class ReceiveErrorCallback(
    private val callback: (LDException?) -> Unit,
    private val error: Throwable
) : () -> Unit {
    override fun invoke() {
        callback.invoke(LDException(error))
    }
}
