/*
 * Wraps a reward result and its error as a no-argument function so they can be delivered later;
 * invoking it does nothing when the callback is null.
 */
package com.ld.mediation.model

import com.ld.mediation.bean.LDAwardResult
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException

class AwardDoneAction(
    private val callback: LDCallback<LDAwardResult>?,
    private val result: LDAwardResult?,
    private val error: LDException?
) : () -> Unit {
    override fun invoke() {
        callback?.done(result, error)
    }
}
