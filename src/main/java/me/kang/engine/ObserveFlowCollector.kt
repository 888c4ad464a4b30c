/*
 * Forwards each emitted flow value to a callback, dropping values once the given scope is no
 * longer active.
 */
package me.kang.engine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class ObserveFlowCollector<T>(private val scope: CoroutineScope, private val onValue: (T) -> Unit) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (scope.isActive) onValue(value)
    }

}
