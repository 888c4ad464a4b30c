/*
 * Result code and message, parcelable for passing between Android components.
 */
package com.ld.common.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ShareResultBean(
    val code: Int, val msg: String
) : Parcelable
