package com.ld.common.ui.view

import area.AreaInfo

/**
 * One area of the server grid: whether it is selected, the area, and its last ping in ms (null
 * while unknown).
 */
class ServerLocaleBean(
    var isSelect: Boolean,
    val type: AreaInfo,
    var ping: Int? = null,
)
