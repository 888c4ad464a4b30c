/*
 * Resumption state for the suspending loadMobileAppList call. It keeps the value it was resumed
 * with and a label, then re-enters that method with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.install

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class InstallContinuation(
    val owner: VirtualAppManager,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // flag the call as resumed
        label = label or Int.MIN_VALUE
        return owner.loadMobileAppList(this)
    }
}
