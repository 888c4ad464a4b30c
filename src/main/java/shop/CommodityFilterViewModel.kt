/*
 * Holds the full commodity list and publishes a name-filtered view of it through LiveData. Callers
 * fill commodities and then call filter with the search text.
 */
package shop

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel2
import com.ld.comm.api.bean.third_party.LdShopCommodity
import java.util.Locale

class CommodityFilterViewModel : BaseViewModel2() {
    /**
     * 原始数据
     */
    val commodities: ArrayList<LdShopCommodity> = ArrayList<LdShopCommodity>()

    /**
     * 过滤后的数据
     */
    val filteredCommodities: MutableLiveData<List<LdShopCommodity>> = MutableLiveData()


    /**
     * 根据查询条件进行过滤，形成过滤后的
     */
    fun filter(constraint: CharSequence?) {
        // A null or empty constraint publishes the commodities ArrayList itself, not a copy, so
        // later changes to it show through the published value.
        val result: List<LdShopCommodity> = if (constraint != null && !constraint.isEmpty()) {
            ArrayList<LdShopCommodity>()
                .apply {
                    commodities.forEach { commodity: LdShopCommodity ->
                        val str = constraint.toString()
                        // Case-insensitive: the uppercased name is matched against the uppercased
                        // input, so "Ab" finds names containing "AB", "ab" or "Ab".
                        val big = str.uppercase(Locale.ROOT)
                        val small = str.lowercase(Locale.ROOT)
                        // A commodity with a null name never matches.
                        var match = commodity.commodityName?.uppercase(Locale.ROOT)?.contains(big) == true
                        match = match || commodity.commodityName?.contains(small) == true
                        if (match) {
                            this.add(commodity)
                        }
                    }
                }
        } else {
            commodities
        }
        // Assigning value must happen on the main thread; observers receive the whole result list.
        filteredCommodities.value = result
    }
}
