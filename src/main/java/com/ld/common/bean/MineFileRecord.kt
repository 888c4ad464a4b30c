/*
 * Describes one file record whose fields are all nullable except id, fileType and the three
 * trailing fields with defaults.
 */
package com.ld.common.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes every constructor property to the Parcel, so isCheck and both inner status
 * fields travel with the record.
 */
@Parcelize
data class MineFileRecord(
    val appName: String?,
    val ctime: String?,
    val fileName: String?,
    var fileType: Int,
    val icon: String?,
    val id: Int,
    val md5: String?,
    val packageName: String?,
    val path: String?,
    val size: Long?,
    val status: Int?,
    val uid: String?,
    val version: String?,
    var isCheck: Boolean = false,  // 是否选中
    var innerStatus : Int = 0,        // 自定义状态
    var innerStatusCode : Int = 0     // 错误码 失败报错用
) : Parcelable
