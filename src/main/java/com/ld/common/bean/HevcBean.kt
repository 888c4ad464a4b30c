/*
 * Holds a nullable string list named disable_hevc; @Keep stops code shrinkers removing or renaming
 * it.
 */
package com.ld.common.bean

import androidx.annotation.Keep

@Keep
data class HevcBean(
    val disable_hevc: List<String>?,
)
