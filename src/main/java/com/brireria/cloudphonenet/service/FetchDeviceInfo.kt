/*
 * Makes the same cardTypeConfig call as fetchCardTypeConfig, but through obtainDeviceInfo rather
 * than obtainDeviceApi, and returns the wrapper unchanged.
 */
package com.brireria.cloudphonenet.service

import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.CardTypeInfo
import com.ld.common.server.ServerManager

internal suspend fun fetchDeviceInfo(): LDResultWrapper<List<CardTypeInfo>> {
    return ServerManager.getInstance().obtainDeviceInfo().cardTypeConfig()
}
