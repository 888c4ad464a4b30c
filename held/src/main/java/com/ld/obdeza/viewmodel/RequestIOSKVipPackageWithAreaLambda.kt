/*
 * Fetches package prices for every pair of card type and server area, starting all requests before
 * collecting any result. A first pass starts one deferred per pair and stores it under the view
 * model's request key. A second pass walks the same pairs in the same order and awaits each
 * deferred. It then parses the value with ApiResultParser and hands the result, with its card
 * type, to the view model's package cache.
 */
package com.ld.obdeza.viewmodel

import account.UserSession
import com.ld.common.bean.DeviceTypeTabBean
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.common.delegate.ServerAreaType
import com.ld.common.server.ServerManager
import com.ld.common.utils.ApiResultParser
import com.ld.network.entity.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import me.kang.engine.safeAsync

internal class RequestIOSKVipPackageWithAreaLambda(
    private val areas: List<ServerAreaType>?,
    private val cardTypes: List<Int>,
    private val viewModel: ObdeZaNewViewModel,
    private val osType: DeviceTypeTabBean
) {
    suspend operator fun CoroutineScope.invoke() {
        if (areas.isNullOrEmpty()) {
            ServerManager.log("requestIOSKVipPackageWithArea area is null, change inner area")
        }
        // Only null falls back to every ServerAreaType entry; an empty list is logged above but
        // kept, so no request is started.
        val areaList = areas ?: ServerAreaType.entries
        val uid = UserSession.getInstance().uid
        // Start every request first, then collect the results in order
        val jobs = HashMap<String, Deferred<Result<ApiResponse<List<ObdeZaPriceBean>>>>>()
        // With 2 card types and 3 areas, this starts 6 requests before the first await.
        cardTypes.forEach { t ->
            areaList.forEach { a ->
                val key = viewModel.buildRequestKey(osType, t, a)
                val job = safeAsync {
                    requestIOSKVipDeferred(viewModel, uid, t, a)
                }
                jobs[key] = job
            }
        }
        cardTypes.forEach { t ->
            areaList.forEach { a ->
                val key = viewModel.buildRequestKey(osType, t, a)
                val job = jobs[key] ?: return@forEach
                job.await().getOrNull().let(ApiResultParser::parse).let {
                    val value = it.getOrNull() as? List<*>
                    ServerManager.log("[cache] key: $key, card:$t, area:$a, data-size:${value?.size}")
                    viewModel.invokeCachePackages(key, t to it)
                }
            }
        }
        ServerManager.log("request type:$cardTypes, area:$areas")
    }

}
