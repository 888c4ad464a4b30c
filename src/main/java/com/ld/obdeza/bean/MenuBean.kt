/*
 * A menu entry with an id and a name; iconRes defaults to 0.
 */
package com.ld.obdeza.bean

import androidx.annotation.Keep

@Keep
data class MenuBean(
    val id: Int,
    val name: String,
    val iconRes: Int = 0
)
