package com.ld.device.timer.bean

import app.coroutine.getStringFromRes
import com.ld.common.R

/**
 * 服务端返回的定时任务（queryTaskList）：deviceId 与 plan 都是逗号分隔的字符串，
 * 与 createTask / changeTask 提交的格式相同
 */
data class RemoteTaskBean(
    val id: Int,
    /** 任务所在设备的名称 */
    val name: String = "",
    /** 执行时间 "HH:mm" */
    val runTime: String = "",
    /** 设备 id，逗号分隔 */
    val deviceId: String?,
    /** 重复的星期值，逗号分隔；0 为仅一次 */
    val plan: String?,
    /** 1 为启用，0 为暂停 */
    val status: Int
) {
    /**
     * 设备 id 列表；deviceId 为空时为空列表，空白项被略去
     */
    fun obtainSafeDeviceList(): List<String> =
        deviceId.orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }

    /**
     * 重复选项列表，按 plan 中的顺序；无法识别的值被略去，plan 为空时视为仅一次
     */
    fun obtainSafeScope(): List<RepeatBean> {
        val values = plan.orEmpty().split(",").mapNotNull { it.trim().toIntOrNull() }
        if (values.isEmpty()) return listOf(RepeatBean(0, getStringFromRes(R.string.timer_once)))
        return values.mapNotNull { value -> dayName(value)?.let { RepeatBean(value, getStringFromRes(it)) } }
    }

    private fun dayName(value: Int): Int? = when (value) {
        0 -> R.string.timer_once
        1 -> R.string.timer_wee_mon
        2 -> R.string.timer_wee_tue
        3 -> R.string.timer_wee_wed
        4 -> R.string.timer_wee_thu
        5 -> R.string.timer_wee_fri
        6 -> R.string.timer_wee_sat
        7 -> R.string.timer_wee_sun
        else -> null
    }
}
