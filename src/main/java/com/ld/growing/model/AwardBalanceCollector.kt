/*
 * Turns a stream of award results into a stream of balance strings. collectTo emits the balance
 * only when a successful result carries data with applyStatus 1 and a non-null balance. Every
 * other case throws LDException, which ends collection at that result. Status 0 or 3 throws code
 * -100 with the prompt. Missing balance, other statuses and null data throw -1. A failed result
 * rethrows its own code and message.
 */
package com.ld.growing.model

import com.ld.device.timer2.LDAwardResult
import com.ld.smile.bean.LDResult
import com.ld.smile.internal.LDException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects award results and emits the balance, or throws an [LDException] describing the failure.
 */
internal class AwardBalanceCollector(
    private val flow: Flow<LDResult<LDAwardResult>>
) {
    suspend fun collectTo(collector: FlowCollector<String>) {
        flow.collect { result ->
            result.data?.let { requestBalanceCallback ->
                if (result.isSuccess) {
                    val prompt = requestBalanceCallback.prompt
                    if (requestBalanceCallback.applyStatus == 1) { //查询成功
                        val balance = requestBalanceCallback.balance
                        if (balance != null) {
                            collector.emit(balance)
                        } else throw LDException(-1, "need query balance")
                    } else if (requestBalanceCallback.applyStatus == 0 || requestBalanceCallback.applyStatus == 3) {
                        throw LDException(-100, prompt)
                    } else {
                        throw LDException(-1, "need query balance")
                    }
                    // Reached only after a successful emit, since every other branch above throws;
                    // it skips the null-data checks below.
                    return@collect
                } else throw LDException(result.code, result.message)
            }

            // Reached only when data is null.
            if (result.isSuccess) throw LDException(-1, "data is null")
            else throw LDException(result.code, result.message)
        }
    }
}
