/*
 * Holds nullable cpi_url, country and date values, any of which may be absent.
 */
package com.ld.welfare.bean

import androidx.annotation.Keep

@Keep
data class IpCountryBean(
    val cpi_url: String?,
    val country: String?,
    val date: Long?,
)
