/*
 * Popup queue keyed by PopType: initTaskConf loads priority, dependency and blocking rules;
 * addTask is main-thread only; pop handles one task.
 */
package com.ld.common.server

import androidx.annotation.MainThread
import app.log.PopType

interface IPopQueueServer {
    /**
     * 初始化静态配置
     * 优先级、依赖关系、是否屏蔽
     */
    fun initTaskConf()

    fun onAction()


    /**
     * 队列中添加任务
     */
    @MainThread
    fun addTask(task: PopType, data: Any?)

    /**
     * 处理任务
     */
    fun pop(task: PopType)

    /**
     * 释放资源
     */
    fun onRelease()

}
