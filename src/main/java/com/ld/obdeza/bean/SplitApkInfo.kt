/*
 * Gson maps the JSON keys file and id to fileName and fileId.
 */
package com.ld.obdeza.bean

import com.google.gson.annotations.SerializedName

data class SplitApkInfo(
    @SerializedName("file")
    val fileName: String,
    @SerializedName("id")
    val fileId: String
)
