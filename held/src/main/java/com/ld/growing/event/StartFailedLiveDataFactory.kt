/*
 * Creates a new UnPeekLiveData of nullable game info on each invocation, set to accept null
 * values.
 */
package com.ld.growing.event

import com.ld.device.timer2.LDGameInfo
import com.ld.smile.util.UnPeekLiveData

object StartFailedLiveDataFactory :
    () -> UnPeekLiveData<LDGameInfo?> {

    override fun invoke(): UnPeekLiveData<LDGameInfo?> {
        return UnPeekLiveData.Builder<LDGameInfo?>()
            .setAllowNullValue(true)
            .create()
    }
}
