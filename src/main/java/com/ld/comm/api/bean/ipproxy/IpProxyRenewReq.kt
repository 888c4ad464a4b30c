package com.ld.comm.api.bean.ipproxy

import androidx.annotation.Keep

// 续费
@Keep
data class IpProxyRenewReq(
	val priceId: Int? = null,
	val proxyIds: List<Int>? = null,
	val source: Int? = null
)
