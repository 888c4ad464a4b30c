/*
 * Gson-mapped price group for one area, holding that area's price entries.
 */
package com.ld.common.bean

import com.google.gson.annotations.SerializedName

data class AreaPrice(
    @SerializedName("area")
    val area: String? = null,
    @SerializedName("selected")
    val selected: Int = 0,
    @SerializedName("priceList")
    val priceList: List<ObdeZaPriceBean>? = null
) {

    /**
     * True only when selected equals 1; the default 0 or any other value gives false.
     */
    val defaultSelected: Boolean
        get() = selected == 1

}
