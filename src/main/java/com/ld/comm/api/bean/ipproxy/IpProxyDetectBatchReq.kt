/*
 * Request body listing the proxy ids to detect in one batch.
 */
package com.ld.comm.api.bean.ipproxy

import androidx.annotation.Keep

@Keep
data class IpProxyDetectBatchReq(
    val proxyIds: List<Int>
)
