package com.brireria.cloudphonenet

import androidx.annotation.Keep

/**
 * One entry of the server's decode blacklist (api/rest/cph/device/error/list): the device
 * [model] on which the [videoStandard] ("H264"/"264" or "H265"/"265") failed, recorded at [ctime].
 */
@Keep
data class BlacklistBean(
    val model: String?,
    val videoStandard: String?,
    val ctime: String?,
)
