/*
 * Passes each successful result's data to the downstream collector. The first result that fails or
 * carries no data throws LDException and stops collection.
 */
package com.ld.growing.model

import com.ld.smile.bean.LDResult
import com.ld.smile.internal.LDException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects results and emits their data, or throws an [LDException] describing the failure.
 */
internal class DataResultCollector<T>(
    private val flow: Flow<LDResult<T>>
) {
    suspend fun collectTo(collector: FlowCollector<T>) {
        flow.collect {
            if (it.isSuccess && it.data != null) {
                collector.emit(it.data!!)
            } else if (it.isSuccess && (it.data == null || (it.data is List<*> && (it.data as? List<*>)?.isEmpty() == true))) {
                // A success with null data gives code -1. A failed result uses its own code
                // instead, with an empty message in place of a null one.
                throw LDException(-1, "data is null")
            } else throw LDException(it.code, it.message?:"")
        }
    }
}
