/*
 * Keeps the full commodity list and publishes a keyword-filtered view of it through LiveData.
 */
package com.ld.welfare.shop

import androidx.lifecycle.MutableLiveData
import com.ld.comm.api.bean.third_party.LdShopCommodity
import me.kang.engine.arch.mvvm.ArchViewModel
import java.util.Locale

class LdShopCommodityViewModel : ArchViewModel() {
    val commodities = mutableListOf<LdShopCommodity>()
    val filteredCommodities = MutableLiveData<List<LdShopCommodity>>()

    /**
     * A null or empty keyword publishes the list itself. Otherwise a name must contain the keyword
     * all-uppercase or all-lowercase, so "Ab" matches "xAB" or "xab" but not "xAb". Null names are
     * dropped.
     */
    fun filterCommodities(keyword: CharSequence?) {
        val result = if (keyword.isNullOrEmpty()) {
            commodities
        } else {
            val k = keyword.toString()
            val upper = k.uppercase(Locale.ROOT)
            val lower = k.lowercase(Locale.ROOT)
            commodities.filter {
                val name = it.commodityName ?: return@filter false
                name.contains(upper) || name.contains(lower)
            }
        }
        filteredCommodities.value = result
    }
}
