/*
 * Fetches the supported-game list for one card type and pairs it with that type number. The
 * pairing lets the concurrent results in cacheSupportGameList be matched back to their type.
 */
package com.brireria.cloudphonenet.service

import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.CardTypeInfo
import com.ld.comm.api.bean.device.DeviceSupportGame
import com.ld.common.server.ServerManager

internal suspend fun requestSupportGameList(info: CardTypeInfo): Pair<Int, LDResultWrapper<List<DeviceSupportGame>>> {
    return info.cardType to ServerManager.getInstance().obtainDeviceApi()
        .supportGameList(info.cardType)
}
