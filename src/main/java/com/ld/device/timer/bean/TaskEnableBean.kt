package com.ld.device.timer.bean

/**
 * 启用/暂停定时任务的结果：taskBean 为被操作的任务，isPause 为 true 表示暂停请求，
 * resultStatue 为服务端是否成功
 */
data class TaskEnableBean(
    val taskBean: TimerTaskBean,
    val isPause: Boolean,
    val resultStatue: Boolean
)
