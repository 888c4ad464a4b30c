/*
 * Carries one IP proxy package as a serializable record; every field is nullable and defaults to
 * null, so any field absent from the data stays null.
 */
package com.ld.comm.api.bean.ipproxy

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class IpProxyPackageBean(
    val id: Int? = null,
    val country: String? = null,
    val duration: Int? = null,
    val ipType: Int? = null,
    val name: String? = null,
    val note: String? = null,
    val price: Long? = null,
    val priceType: Int? = null,
    val provider: String? = null,
    val bandWidth: String? = null,
    val sort: Int? = null,
    val status: Int? = null,
    val ctime: String? = null,
    val mtime: String? = null
) : Serializable
