/*
 * Gson-mapped custom product with price groups per area. It also builds a lazy flat price list
 * whose entries take their area and card type from the enclosing group and product when those are
 * missing.
 */
package com.ld.common.bean

import com.google.gson.annotations.SerializedName
import kotlin.LazyThreadSafetyMode

/**
 * @ Description： 定制商品
 */
data class CustomAppBean(

    @SerializedName("storeAppId")
    val storeAppId: Int = 0,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("icon")
    val icon: String? = null,

    @SerializedName("cardType")
    val cardType: Int = 0,

    @SerializedName("areaPriceList")
    val areaPriceList: List<AreaPrice>? = null
) {

    // Flattens all area prices, filling in missing area and card type; null when there are none
    val priceList: List<ObdeZaPriceBean>? by lazy (mode = LazyThreadSafetyMode.NONE) {
        // Computed once on first read, without synchronization. Null only when areaPriceList is
        // null or empty; if every group has no prices, the result is a non-null empty list.
        areaPriceList
            ?.takeIf { value -> value.isNotEmpty() }
            ?.let { value ->
                ArrayList<ObdeZaPriceBean>().apply {
                    value.forEach { areaPrice ->
                        areaPrice.priceList.orEmpty().map { priceBean ->
                            if (priceBean.area.isNullOrEmpty()) {
                                priceBean.area = areaPrice.area
                            }
                            // Zero or a negative value counts as missing. Example: -1 under a
                            // product with cardType 3 becomes 3.
                            if (priceBean.cardType <= 0) {
                                priceBean.cardType = cardType
                            }
                            priceBean
                        }.takeIf { priceBean ->
                            priceBean.isNotEmpty()
                        }?.let { priceBean ->
                            addAll(priceBean)
                        }
                    }
                }
            }
    }

    /**
     * Calling this triggers the lazy flattening on first use, including its in-place changes to
     * the beans.
     */
    companion object {
        /** Lazy initializer reached through MultiCaseFunction0 case 2: the bean's flattened price list. */
        @JvmStatic
        fun createLazyValue(bean: CustomAppBean): List<ObdeZaPriceBean>? = bean.priceList
    }
}
