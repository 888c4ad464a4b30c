/*
 * Holds one IP proxy price plan, with every field nullable, and builds a display title for it from
 * the IP type name and the note.
 */
package com.ld.comm.api.bean.ipproxy

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class IpProxyPriceBean(
    val id: Int? = null, // id
    val areaCode: String? = null, // areaCode
    val areaName: String? = null, // areaName
    val duration: Int? = null, // duration
    val ipTypeCode: String? = null, // ipTypeCode
    val ipTypeName: String? = null, // ipTypeName
    val note: String? = null, // note
    val price: Long? = null, // price
    val priceType: Int? = null, // priceType
    val providerCode: String? = null, // providerCode
    val providerName: String? = null, // providerName
    val sort: Int? = null, // sort
    val status: Int? = null, // status
    val ctime: String? = null, // ctime
    val mtime: String? = null, // mtime
) : Serializable {

    /**
     * 构建套餐描述
     */
    fun buildPackageTitle() = buildString {
        if (!ipTypeName.isNullOrEmpty()) {
            append(ipTypeName)
        }
        // The dash is added only before a non-empty note, so "Static" with note "30d" gives
        // "Static-30d", a missing name with note "x" gives "-x", and both empty give "".
        if (!note.isNullOrEmpty()) {
            append("-")
            append(note)
        }
    }
}
