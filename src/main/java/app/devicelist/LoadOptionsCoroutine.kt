/*
 * Fetches purchase options through the owner's priceApi, saves and applies the JSON to the owner,
 * and calls owner.loadPrices only after the first successful load.
 */
package app.devicelist

import app.device4.IpProxyLogger
import app.log.ServiceLocator

// 协程 - 加载选项
class LoadOptionsCoroutine(private val owner: IpProxyPurchaseViewModel) {

    suspend fun load() {
        try {
            val jsonStr = owner.priceApi.queryIpProxyOptions("BUY")
            // A null response ends in onLoadOptionsFailed before anything is saved or applied.
            if (jsonStr == null) {
                IpProxyPurchaseViewModel.onLoadOptionsFailed(owner)
                return
            }

            IpProxyLogger.save(jsonStr, "BUY")

            owner.applyOptions(jsonStr)
            owner.getOptionResp().value = jsonStr

            // 选项加载成功后，加载商品
            if (!owner.loaded) {
                owner.loaded = true
                owner.loadPrices()
            }
        } catch (e: Exception) {
            ServiceLocator.logErrorWithTag("IpProxyPurchase", "loadOptions failed: ${e.message}")
            IpProxyPurchaseViewModel.onLoadOptionsFailed(owner)
        }
    }
}
