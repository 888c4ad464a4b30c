/*
 * Result of changing phones' run card type, passed between components as a Parcelable.
 */
package com.ld.common.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties.
 */
@Parcelize
data class ChangeDeviceResultBean(
    var message: String? = null,
    var newDeviceCardType: Int? = null, //要换的新运行卡类型
    var oldDeviceCardType: Int? = null, //换之前用的运行卡类型
    var failedPhoneList: List<PhoneRsp.RecordsBean>? = null, //换失败的列表
    var isFailed: Boolean = false //更换运行卡是否失败，true:失败 false:成功
) : Parcelable
