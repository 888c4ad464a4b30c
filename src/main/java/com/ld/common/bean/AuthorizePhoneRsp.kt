/*
 * Holds one phone authorization record, passed between Android components as a Parcelable.
 */
package com.ld.common.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AuthorizePhoneRsp(
    val alias: String,
    val cardType: Int?,
    val deviceId: Int,
    val endTime: String,
    val expireTime: String,
    val lendId: Int,
    val lenderUid: String,
    val note: String,
    val startTime: String,
    val uid: String,
    val useStatus: Int,
    var isCheck: Boolean = false,
    var searchName: String
) : Parcelable
