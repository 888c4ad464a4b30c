/*
 * Holds an XAPK package manifest read from JSON by Gson. Each SerializedName annotation maps a
 * snake_case JSON key to a Kotlin property.
 */
package com.ld.obdeza.bean

import com.google.gson.annotations.SerializedName

/**
 * Only the expansions list is nullable. The SDK versions, version code and XAPK version are stored
 * as strings, and their defaults apply when a Kotlin caller leaves them out.
 */
data class XApkManifest(
    @SerializedName("package_name") val packageName: String,       // 包名
    @SerializedName("name") val labelName: String,           // 应用名称
    @SerializedName("version_name") val versionName: String,   // versionName
    @SerializedName("split_apks") val apks: List<SplitApkInfo>,         // apk文件
    @SerializedName("total_size") val fileSize: Long,  // apk文件总大小
    @SerializedName("expansions") val obb: List<OBBInfo>? = null,         //obb文件信息
    @SerializedName("min_sdk_version") val minSdkVersion: String = "19", // 最小SDK
    @SerializedName("target_sdk_version") val targetSdkVersion: String = "30", // targetSdkVersion
    @SerializedName("version_code") val versionCode: String = "10", // version_code
    @SerializedName("xapk_version") val xApkVersionName: String = "1",
)
