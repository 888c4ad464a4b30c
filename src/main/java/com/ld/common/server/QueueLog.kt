package com.ld.common.server

import app.log.ServiceLocator

/**
 * 首页弹窗队列日志：统一打上 pop-queue 标签，便于在日志中追踪任务的加入、派发与完成
 */
object QueueLog {

    private const val TAG = "pop-queue"

    @JvmStatic
    fun log(msg: String) {
        ServiceLocator.logWithTag(TAG, msg)
    }
}
