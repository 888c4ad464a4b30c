/*
 * Page and filter request for IP proxies; it defaults to page 1 with 100 items, and unset filters
 * stay null.
 */
package com.ld.comm.api.bean.ipproxy

import androidx.annotation.Keep

@Keep
data class IpProxyPageReq(
    val size: Int = 100,
    val current: Int = 1,
    val proxyName: String? = null,
    val provider: String? = null,
    val ipType: Int? = null,
    val status: Int? = null,
    val country: String? = null,
)
