/*
 * Collects ad award info from a flow, logs each value and posts it, null included, to the helper's
 * ad-award LiveData.
 */
package com.ld.growing.event

import com.ld.device.timer2.LDAdAwardInfo
import com.ld.smile.util.LDLog
import kotlinx.coroutines.flow.FlowCollector

object AdAwardCollector : FlowCollector<LDAdAwardInfo?> {

    override suspend fun emit(value: LDAdAwardInfo?) {
        LDLog.e("getAdAwardInfo -> success：$value")
        LDGameHelper.adAwardInfoLiveData.postValue(value)
    }
}
