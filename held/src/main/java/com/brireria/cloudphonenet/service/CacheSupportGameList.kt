/*
 * Fetches the supported-game list for every given card type concurrently and caches icon values
 * per type in the key-value store. All requests finish before any result is handled, so results
 * are processed in input order. If any request throws, awaitAll rethrows, coroutineScope cancels
 * the rest, and nothing is cached. An empty or null list is only logged, with the server code and
 * message, and nothing is written for that type.
 */
package com.brireria.cloudphonenet.service

import com.blankj.utilcode.util.o000000_2
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.CardTypeInfo
import com.ld.comm.api.bean.device.DeviceSupportGame
import com.ld.common.server.ServerManager
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import storage.KeyValueCache

internal suspend fun StrategyCompatServiceImpl.cacheSupportGameList(
    data: List<CardTypeInfo>,
    configService: StrategyCompatServiceImpl,
) = coroutineScope {
    data.map { async { requestSupportGameList(it) } }
        .awaitAll()
        .forEach { resultPair: Pair<Int, LDResultWrapper<List<DeviceSupportGame>>> ->
            if (resultPair.second.data.isNullOrEmpty()) {
                ServerManager.logInfo(
                    "cache support game list fail, remote list is empty" +
                            "(reason:[${resultPair.second.code}-${resultPair.second.msg}])," +
                            " type:${resultPair.first}"
                )
            } else {
                // Only the first three icons of each card type are cached
                val imageSet = resultPair.second.data?.mapNotNull { it.icon }?.take(3)
                ServerManager.logInfo("cache support games, type:${resultPair.first}, data:$imageSet")

                // The key is the support-game-list prefix plus the card type number; for type 5 it
                // is that prefix followed by "5".
                KeyValueCache.getInstance()
                    .putString(
                        configService.supportGameListKeyOf() + resultPair.first,
                        o000000_2.OooOo0O(imageSet)
                    )
            }
        }
}
