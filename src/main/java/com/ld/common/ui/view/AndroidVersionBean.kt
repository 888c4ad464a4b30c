package com.ld.common.ui.view

import com.ld.common.bean.DeviceOSVersion

/**
 * 系统版本选择列表中的一项：isSelect 为当前是否选中，type 为对应的系统版本。
 */
class AndroidVersionBean(
    var isSelect: Boolean,
    val type: DeviceOSVersion
)
