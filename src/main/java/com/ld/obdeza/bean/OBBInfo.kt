/*
 * Gson maps the JSON keys file, install_path and install_location to these fields, and the
 * constructor defaults location to EXTERNAL_STORAGE.
 */
package com.ld.obdeza.bean

import com.google.gson.annotations.SerializedName

data class OBBInfo(
    @SerializedName("file")
    val filePath: String,
    @SerializedName("install_path")
    val installPath: String,
    @SerializedName("install_location")
    val location: String = "EXTERNAL_STORAGE"
)
