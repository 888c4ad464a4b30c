/*
 * Parcelable pair of an Int code and optional string data.
 */
package com.ld.common.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class TransferResultBean(
    val code: Int,
    val data: String?
): Parcelable
