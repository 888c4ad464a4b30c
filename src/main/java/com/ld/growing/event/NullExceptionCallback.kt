/*
 * Reports success when run by passing a null exception to the callback.
 */
package com.ld.growing.event

import com.ld.smile.internal.LDException

internal class NullExceptionCallback(private val callback: (LDException?) -> Unit) : () -> Unit {

    override fun invoke() {
        callback.invoke(null)
    }
}
