/*
 * Wraps any thrown error in an LDException and passes it to the callback with no award info.
 */
package com.ld.growing.event

import com.ld.device.timer2.LDAdAwardInfo
import com.ld.smile.internal.LDException

class AdAwardThrowableAction(
    private val callback: (LDAdAwardInfo?, LDException?) -> Unit,
    private val e: Throwable
) : () -> Unit {
    override fun invoke() {
        callback(null, LDException(e))
    }
}
