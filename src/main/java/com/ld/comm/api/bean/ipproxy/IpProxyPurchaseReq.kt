package com.ld.comm.api.bean.ipproxy

import androidx.annotation.Keep

// 购买
@Keep
data class IpProxyPurchaseReq(
	val priceId: Int? = null,
	val country: String? = null,
	val num: Int? = null,
	val source: Int? = null,
	val bandWidth: String? = null
)
