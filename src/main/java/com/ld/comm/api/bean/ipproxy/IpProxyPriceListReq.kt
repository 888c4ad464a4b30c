/*
 * Filters for a price list request; any field left null stays unset.
 */
package com.ld.comm.api.bean.ipproxy

import androidx.annotation.Keep

@Keep
data class IpProxyPriceListReq(
    val priceType: Int? = null,
    val provider: String? = null,
    val ipType: Int? = null,
    val country: String? = null,
    val bandWidth: String? = null, // 带宽
)
