package com.ld.comm.api.bean.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 失败设备
 */
@Parcelize
data class Fail (
    val id: Int?,
    val cardType: Int?,
    val cardTypeDesc: String?,
    val statusDesc: String?,
    val useFlagDesc: String?
):Parcelable
