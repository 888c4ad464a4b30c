/*
 * Request describing a proxy to detect; every field defaults to null, so callers set only the
 * fields they have.
 */
package com.ld.comm.api.bean.ipproxy

import androidx.annotation.Keep

@Keep
data class IpProxyDetectReq(
    val proxyId: Int? = null,
    val proxyName: String? = null,
    val proxyType: Int? = null,
    val proxyProtocol: String? = null,
    val proxyMode: Int? = null,
    val serverHost: String? = null,
    val serverPort: Int? = null,
    val username: String? = null,
    val password: String? = null
)
