/*
 * Logs the size of a commodity list, then publishes the whole list and its first three entries to
 * the shop view model's two LiveData holders.
 */
package app.shop

import app.log.ServiceLocator
import com.ld.comm.api.bean.third_party.LdShopCommodity

class CommodityListUpdater(
    private val commodities: List<LdShopCommodity>,
    private val viewModel: ShopViewModel,
) {
    fun update() {
        ServiceLocator.logInfo("ld-shop list-size: ${commodities.size}")
        viewModel.getCommodities().value = commodities
        viewModel.recommendedLiveData.value.setValue(commodities.take(3))
    }
}
