/*
 * Exception handler that ignores every LDException passed to it.
 */
package com.ld.growing.event

import com.ld.smile.internal.LDException

internal object NoOpExceptionHandler : (LDException) -> Unit {
    override fun invoke(exception: LDException) {
    }
}
