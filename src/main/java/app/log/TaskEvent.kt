package app.log

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 功能：任务的事件
 */
class TaskEvent(
    val task: PopType,
    val data: Any?
) : LiveEvent
