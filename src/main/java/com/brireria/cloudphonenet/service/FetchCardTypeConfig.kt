/*
 * Requests the card-type configuration from the device API on the shared ServerManager instance.
 * It returns the wrapper unchanged and lets exceptions propagate.
 */
package com.brireria.cloudphonenet.service

import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.CardTypeInfo
import com.ld.common.server.ServerManager

internal suspend fun fetchCardTypeConfig(): LDResultWrapper<List<CardTypeInfo>> {
    return ServerManager.getInstance().obtainDeviceApi().cardTypeConfig()
}
