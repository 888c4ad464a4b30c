/*
 * Reports a failed award to the callback when run, as an LDException with code -1 and the result's
 * prompt.
 */
package com.ld.growing.event

import com.ld.device.timer2.LDAwardResult
import com.ld.smile.internal.LDException

internal class ApplyErrorCallback(
    private val callback: (LDException?) -> Unit,
    private val result: LDAwardResult
) : () -> Unit {

    override fun invoke() {
        callback.invoke(LDException(-1,result.prompt))
    }
}
