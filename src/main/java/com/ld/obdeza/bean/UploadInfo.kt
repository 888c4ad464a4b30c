/*
 * Holds upload credentials and destination details that Gson fills from JSON, mapping short keys
 * such as ak and sk to named fields.
 */
package com.ld.obdeza.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UploadInfo(
    @SerializedName("ak")
    val accessKey: String,
    @SerializedName("bucket")
    val bucket: String,
    @SerializedName("cdn")
    val cdn: String,
    @SerializedName("endPoint")
    val endPoint: String,
    @SerializedName("expiredAt")
    val expiredAt: Long,
    @SerializedName("sk")
    val secretKey: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("validSecond")
    val validSecond: Int
)
