package com.ld.common.ui.view

import app.area.AreaInfo

/**
 * 机房选择回调：选中的机房区域
 */
interface OnMachineSelectCallback {
    fun onSelected(type: AreaInfo)
}
