/*
 * Detection task response holding the task number, status, message and a list of per-proxy
 * results.
 */
package com.ld.comm.api.bean.ipproxy

import androidx.annotation.Keep

@Keep
data class IpProxyDetectResultResp(
    val taskNo: String?,
    val status: Int,
    val msg: String?,
    val results: List<IpProxyDetectResult>?
)
