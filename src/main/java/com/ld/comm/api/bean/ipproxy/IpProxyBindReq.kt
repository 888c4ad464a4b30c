/*
 * Carries two non-null id lists, device ids and proxy ids.
 */
package com.ld.comm.api.bean.ipproxy

import androidx.annotation.Keep

@Keep
data class IpProxyBindReq(
    val deviceIds: List<String>,
    val proxyIds: List<String>,
)
