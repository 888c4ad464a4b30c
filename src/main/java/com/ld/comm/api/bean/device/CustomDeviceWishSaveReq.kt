/*
 * Carries game name, device area and card category, which Gson serializes under identical JSON
 * keys.
 */
package com.ld.comm.api.bean.device

import com.google.gson.annotations.SerializedName

data class CustomDeviceWishSaveReq(
    @SerializedName("gameName")
    val gameName: String,
    @SerializedName("deviceArea")
    val deviceArea: String,
    @SerializedName("deviceCardCategory")
    val deviceCardCategory: String
)
