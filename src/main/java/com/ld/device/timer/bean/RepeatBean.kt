package com.ld.device.timer.bean

/**
 * 定时任务的一个重复选项：value 0 为仅一次，1 到 6 为周一到周六，7 为周日；uiValue 为显示文案
 */
data class RepeatBean(
    val value: Int,
    val uiValue: String,
    /** 是否在重复选择弹窗中勾选 */
    var isCheck: Boolean = false
)
