/*
 * Holds one nullable string for each of nine region codes, any of which may be absent.
 */
package com.ld.common.bean

import androidx.annotation.Keep

@Keep
data class RegionEipBean(
    val TW: String?,
    val KR: String?,
    val SG: String?,
    val US: String?,
    val HK: String?,
    val NL: String?,
    val CL: String?,
    val JP: String?,
    val TH: String?
)
