/*
 * Carries a bind or unbind task's number, status, message and succeeded device ids.
 */
package com.ld.comm.api.bean.ipproxy

import androidx.annotation.Keep

@Keep
data class IpProxyBindUnbindResultResp(
    val taskNo: String?,
    val status: Int,
    val successDeviceIds: List<Int>?,
    val msg: String?
)
