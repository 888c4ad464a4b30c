/*
 * Carries two channel ids and a price type defaulting to 0, each under a matching Gson key.
 */
package com.ld.comm.api.bean.device

import com.google.gson.annotations.SerializedName

data class CustomListReq(
    @SerializedName("channelId")
    val channelId: String,
    @SerializedName("pchannelId")
    val pchannelId: String,
    @SerializedName("priceType")
    val priceType: Int = 0
)
