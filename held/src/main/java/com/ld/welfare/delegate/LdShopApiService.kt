/*
 * Loads a shop commodity list on a background coroutine, keeps only the commodities of category
 * 10025 that have an icon, name and SEO text, and publishes them to two LiveData fields on the
 * main thread. loadData sends the request, checks the parsed result step by step, filters it, and
 * hands it to cacheResultData, which sets the full list and a three-item preview. When a load ends
 * without data and nothing was published before, an empty list is published instead.
 */
package com.ld.welfare.delegate

import androidx.lifecycle.MutableLiveData
import com.ld.comm.api.bean.third_party.LdShopCategory
import com.ld.comm.api.bean.third_party.LdShopCommodity
import com.ld.common.server.ServerManager
import com.ld.common.utils.ApiResultParser
import com.ld.common.utils.RegionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import me.kang.engine.launch

/**离岛商城接口服务
 */
class LdShopApiService {

    // 协程作用域
    private val scope: CoroutineScope by lazy {
        createScope()
    }

    // 商品列表
    val resultList: MutableLiveData<List<LdShopCommodity>> by lazy {
        createResultLiveData()
    }

    // 商城预览列表
    val previewList: MutableLiveData<List<LdShopCommodity>> by lazy(LazyThreadSafetyMode.NONE) {
        // This lazy init is unsynchronized, so first access must come from one thread; inside this
        // class it is only touched on the main dispatcher.
        createPreviewLiveData()
    }

    private fun createPreviewLiveData(): MutableLiveData<List<LdShopCommodity>> = MutableLiveData()

    private fun createResultLiveData(): MutableLiveData<List<LdShopCommodity>> = MutableLiveData()

    /**
     * SupervisorJob keeps one failed load from cancelling the scope, so later loadData calls can
     * still launch; IO suits the network call.
     */
    private fun createScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // 缓存商城数据
    private suspend fun cacheResultData(commodities: List<LdShopCommodity>) {
        // LiveData.value may only be set on the main thread, so both lists are updated there
        // together. With 5 commodities the preview gets the first 3; with 2 it gets both.
        withContext(Dispatchers.Main.immediate) {
            ServerManager.log("ld-shop list-size: ${commodities.size}")
            resultList.value = commodities
            previewList.value = commodities.take(3)
        }
    }

    // 过滤商品
    private fun filterCommodities(list: List<LdShopCommodity>): List<LdShopCommodity> {
        // An item with a null or empty icon, name or SEO text is dropped, so a list of 4 with one
        // blank name leaves 3.
        return list.filter {
            !it.icon.isNullOrEmpty() && !it.commodityName.isNullOrEmpty() && !it.commoditySeo.isNullOrEmpty()
        }
    }

    /**
     * 离岛商城数据加载入口
     */
    fun loadData() {
        // The first block builds the request for the current app channel, and the second block
        // receives its response as it.
        scope.launch({
            ServerManager
                .obtainHttpServer()
                .obtainLDShopApi()
                .obtainCommodity(RegionHelper.getAppChannel())
        }, {
            try {
                val apiResult = ApiResultParser.parseResult(it, true)
                if (apiResult == null || !apiResult.isOk(true)) {
                    ServerManager.log("ldshop-api return null: $apiResult")
                    return@launch
                }
                // 过滤岛屿数据，仅拿出商品类型为商品的数据
                val data: List<LdShopCategory>? = apiResult.data
                if (data.isNullOrEmpty()) {
                    ServerManager.log("ldshop-api data is null: $apiResult")
                    return@launch
                }
                // Only the first category with this id is used; any later duplicates are ignored.
                val rechargeGood = data.firstOrNull { that ->
                    that.categoryId == 10025
                }
                if (rechargeGood == null) {
                    ServerManager.log("ldshop-api commodity filter result is null!")
                    return@launch
                }
                val dataList: List<LdShopCommodity> = rechargeGood.totalCommodityList.also { list ->
                    if (list.isNullOrEmpty()) {
                        ServerManager.log("ldshop-api commodity recharge commodity is null or empty")
                        // This return leaves the whole handler, so the finally block still runs.
                        return@launch
                    }
                }
                val commodities = filterCommodities(dataList)
                cacheResultData(commodities)
            } catch (e: Throwable) {
                ServerManager.logError("ldshop-api has crash:${e.message}")
            } finally {
                withContext(Dispatchers.Main.immediate) {
                    // The finally block runs after every early return and every caught error. It
                    // publishes an empty list only when nothing was set before, so data from an
                    // earlier successful load survives a failed reload.
                    if (resultList.value == null) { // 仅当解析异常/数据有问题（在上面添加的判断）的时候
                        cacheResultData(emptyList())
                    }
                }
            }
        })
    }

}
