/*
 * Requests package prices for every main card type, sending one asynchronous request per server
 * mapping in the caller's scope.
 */
package com.ld.obdeza.viewmodel

import com.ld.common.server.ServerManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitAll

private class DevicePackagePriceLoader(
    private val mainTypeList: List<Int>?,
    private val model: ObdeZaNewViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        mainTypeList?.map { cardType ->
            // 获取价格列表
            val serverMappings = ServerManager.getServerMapping().obtainMappingList(cardType)
            // Each card type's requests are awaited together before the next type starts, and a
            // null list skips that step silently.
            serverMappings?.map { mappings ->
                model.requestDynamicTypeAsync(
                    scope,
                    mappings.second.osType,
                    mappings.third,
                    mappings.first
                )
            }?.awaitAll()
        }
    }
}
