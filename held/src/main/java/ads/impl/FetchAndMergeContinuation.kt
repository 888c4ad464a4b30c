/*
 * Bridges a suspended call back into StrategyRepository.fetchAndMergeStrategy: it stores the
 * resumed value and re-enters that method with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ads.impl

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchAndMergeContinuation(
    private val owner: StrategyRepository,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var label = 0
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit of label while keeping its low bits, so the state index survives the
        // re-entry.
        label = label or Int.MIN_VALUE
        return owner.fetchAndMergeStrategy(this)
    }
}
