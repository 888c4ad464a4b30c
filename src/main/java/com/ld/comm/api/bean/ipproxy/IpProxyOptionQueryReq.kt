/*
 * Option query request naming a page, with an optional ver that defaults to null.
 */
package com.ld.comm.api.bean.ipproxy

import androidx.annotation.Keep

@Keep
data class IpProxyOptionQueryReq(
    val page: String,
    val ver: Int? = null
)
