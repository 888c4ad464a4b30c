/*
 * Converts a successful award result into LDAdAwardInfo and hands it to the callback with a null
 * error.
 */
package com.ld.growing.event

import com.ld.device.timer2.LDAdAwardInfo
import com.ld.device.timer2.LDAwardResult
import com.ld.smile.internal.LDException

class AdAwardSuccessAction(
    private val callback: (LDAdAwardInfo?, LDException?) -> Unit,
    private val result: LDAwardResult
) : () -> Unit {
    override fun invoke() {
        // A null limit or reward time defaults to 10, so both null gives (balance, 10, 10).
        val info = LDAdAwardInfo(
            //奖励成功
            result.balance,
            result.limitTime ?: 10,
            result.rewardTime ?: 10
        )
        callback(info, null)
    }
}
