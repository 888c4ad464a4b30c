/*
 * Wraps the card-type config request in runSuspendCatching and returns its Result, the type
 * storeDeviceInfo takes.
 */
package com.brireria.cloudphonenet.service

import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.CardTypeInfo
import me.kang.engine.runSuspendCatching

suspend fun StrategyCompatServiceImpl.cardTypeConfigTask(): Result<LDResultWrapper<List<CardTypeInfo>>> {
    return runSuspendCatching {
        fetchCardTypeConfig()
    }
}
