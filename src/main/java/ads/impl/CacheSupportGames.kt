/*
 * Fetches the supported-game list for every card type in parallel and caches up to four icons per
 * type as JSON in KeyValueStore. Requests run concurrently inside the caller's scope, and results
 * are written only after all of them finish.
 */
package ads.impl

import app.config.KeyValueStore
import app.log.ServiceLocator
import com.ld.comm.api.bean.device.CardTypeInfo
import com.ld.comm.api.bean.device.DeviceSupportGame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class CacheSupportGames(
    private val cardTypes: List<CardTypeInfo>,
    private val parent: StrategyRepository,
) {

    suspend fun CoroutineScope.cacheSupportGames() {
        val listResult = cardTypes
            .map {
                // Each card type gets its own async request, paired with its card type so results
                // stay matched after awaitAll; if any request throws, awaitAll throws and nothing
                // is cached.
                async {
                    ServiceLocator.getApiProvider().obtainDeviceApi().supportGameList(it.cardType).let { response ->
                        it.cardType to response
                    }
                }
            }.awaitAll()

        listResult.forEach {
            val data = it.second.data as List<DeviceSupportGame>?

            if (data.isNullOrEmpty()) {
                // A null or empty list is only logged with the response code and message, and the
                // old cached value for that type stays untouched.
                val remark = "cache support game list fail, remote list is empty(reason:[${it.second.code}-${it.second.msg}])"
                ServiceLocator.logWarn("$remark, type:${it.first}")
                return@forEach
            }

            // Entries without an icon are dropped before taking the first four.
            val icons = data.mapNotNull { it.icon }.take(4)

            ServiceLocator.logWarn("cache support games, type:${it.first}, data:$icons")

            // The key is the prefix plus the card type, so a card type of 3 is stored under
            // support_game_list3.
            KeyValueStore.getInstance().putString("support_game_list${it.first}", com.blankj.utilcode.util.GsonUtils.toJson(icons))
        }
    }
}
