/*
 * Unbind request holding the required proxy IDs, with device IDs optional and null by default.
 */
package com.ld.comm.api.bean.ipproxy

import androidx.annotation.Keep

@Keep
data class IpProxyUnbindReq(
	val proxyIds: List<String>,
	val deviceIds: List<String>? = null
)
