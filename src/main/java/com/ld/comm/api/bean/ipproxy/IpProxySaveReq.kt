package com.ld.comm.api.bean.ipproxy

import androidx.annotation.Keep

// IpProxy保存
@Keep
data class IpProxySaveReq(
	val id: Int? = null,
	val proxyName: String,
	val proxyType: Int,
	val proxyProtocol: String,
	val proxyMode: Int,
	val serverHost: String,
	val serverPort: Int,
	val username: String? = null,
	val password: String? = null,
	val country: String? = null,
	val city: String? = null
)
