/*
 * Reports a rejected award to the callback with no award info and an LDException carrying code -1
 * and the result's prompt.
 */
package com.ld.growing.event

import com.ld.device.timer2.LDAdAwardInfo
import com.ld.device.timer2.LDAwardResult
import com.ld.smile.internal.LDException

class AdAwardPromptErrorAction(
    private val callback: (LDAdAwardInfo?, LDException?) -> Unit,
    private val result: LDAwardResult
) : () -> Unit {
    override fun invoke() {
        callback(null, LDException(-1, result.prompt))
    }
}
