/*
 * Fetches price lists for every pair of card type and server area through the view model's pay
 * model, and times the whole batch. A first pass starts every request and keys it by the view
 * model's request key. A second pass over the same pairs awaits each one in order and parses it
 * with ApiResultParser. The result, paired with its card type, goes to the package cache, and the
 * elapsed milliseconds are logged at the end.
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

internal class RequestPackageWithAreaLambda(
    private val cardTypes: List<Int>,
    private val areas: List<ServerAreaType>?,
    private val viewModel: ObdeZaNewViewModel,
    private val osType: DeviceTypeTabBean
) {
    suspend operator fun CoroutineScope.invoke() {
        // This is taken before any request starts, so the final log covers launching, awaiting and
        // caching for all pairs.
        val startTime = System.currentTimeMillis()
        if (areas.isNullOrEmpty()) {
            ServerManager.log("requestPackage areas is null. change inner area")
        }
        // Only null falls back to every ServerAreaType entry; an empty list is logged above but
        // kept, so no request is made.
        val areaList = areas ?: ServerAreaType.entries
        val uid = UserSession.getInstance().uid
        // Start every request first, then collect the results in order
        val jobs = HashMap<String, Deferred<Result<ApiResponse<List<ObdeZaPriceBean>>>>>()
        cardTypes.forEach { t ->
            areaList.forEach { a ->
                val key = viewModel.buildRequestKey(osType, t, a)
                val job = safeAsync {
                    viewModel.getPayModel().requestPriceList(
                        uid,
                        20,
                        t,
                        3,
                        a.serverType
                    )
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
        ServerManager.log(
            "request type:$cardTypes, area:$areas mills:${
                System.currentTimeMillis() - startTime
            }"
        )
    }

}
