/*
 * Adapts an observer into a flow collector, passing each emitted reward event to onChanged in the
 * collector's coroutine context.
 */
package com.brireria.cloudphonenet.service

import androidx.lifecycle.Observer
import com.ld.common.server.RewardReceiveEvent
import kotlinx.coroutines.flow.FlowCollector

class ReceiveStateCollector(private val observer: Observer<RewardReceiveEvent>): FlowCollector<RewardReceiveEvent> {
    override suspend fun emit(value: RewardReceiveEvent) {
        observer.onChanged(value)
    }
}
