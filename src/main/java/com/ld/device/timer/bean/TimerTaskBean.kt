package com.ld.device.timer.bean

import app.timer.RepeatFormatter

/**
 * 定时任务列表中的一条任务
 */
data class TimerTaskBean(
    val taskId: Int,
    /** 任务所在设备的名称 */
    val deviceName: String,
    /** 执行时间 "HH:mm" */
    val uiTime: String,
    /** 设备 id 列表 */
    val devicesList: List<String>,
    /** 重复选项 */
    val repeatScopeList: List<RepeatBean>,
    /** 1 为启用，0 为暂停 */
    var status: Int,
    /** 编辑模式下是否勾选 */
    var isCheck: Boolean = false,
    /** 是否显示勾选框（编辑模式） */
    var showCheck: Boolean = false
) {
    val isEnable: Boolean
        get() = status == 1

    /** 设备 id，逗号分隔，与 createTask 的 deviceId 参数格式相同 */
    val devices: String
        get() = devicesList.joinToString(",")

    /** 重复的星期值，逗号分隔，与 createTask 的 plan 参数格式相同 */
    val plan: String
        get() = repeatScopeList.joinToString(",") { it.value.toString() }

    /**
     * 重复规则的显示文案（每天、工作日或逐个星期）
     */
    fun obtainUiDeviceList(hasAlarmText: Boolean): String =
        if (repeatScopeList.isEmpty()) "" else RepeatFormatter.formatRepeatDays(repeatScopeList, hasAlarmText)
}
