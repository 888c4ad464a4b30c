package com.ld.common.bean

import java.io.Serializable

/**
 * @description 公告tab
 */
data class TabBean(
    val type: Int,
    val name: String,
    val abbName: String,
    val textSizeSp: Int = 18,
    val showProLabel: Boolean = false
) : Serializable
