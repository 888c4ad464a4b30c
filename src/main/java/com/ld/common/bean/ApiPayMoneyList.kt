/*
 * Holds one purchasable amount as a Parcelable data class; every field has a default, so an empty
 * instance can be built.
 */
package com.ld.common.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable creator, so the lint check for a missing CREATOR field is
 * suppressed.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class ApiPayMoneyList(
    var price: Float = 0f,
    var id: String = "",
    var productId: String = "",
    var name: String = "",
    var currency: String = "", //支付币种
    var cornerMarker: String = "",//角标
    var description: String = "",//描述
    var quantity: Float = 0f,
    var isSelect: Boolean = false,
    var isCustomAmount: Boolean = false,//是否是自定义点卷
) : Parcelable
