package com.ld.growing.event

import com.ld.smile.internal.LDException

/**
 * Wraps the throwable in an LDException when run and passes it to the callback.
 */
internal class ThrowableCallback(
    private val callback: (LDException?) -> Unit,
    private val throwable: Throwable
) : () -> Unit {

    override fun invoke() {
        callback.invoke(LDException(throwable))
    }
}
