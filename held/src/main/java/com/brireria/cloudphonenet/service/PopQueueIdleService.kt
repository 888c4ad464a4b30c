/*
 * Queues pop-up tasks and hands them out one at a time, each with its data, by posting a
 * PopLiveMsg on LiveEventBus once the main thread's MessageQueue goes idle. schedule() starts a
 * dispatch; after that, add() dispatches only when nothing is in flight, and remove() triggers the
 * next dispatch. The flag idle turns true again only when a dispatch finds the map empty. A task
 * is never taken out of the map here, so the same task is posted again until remove() is called.
 */
package com.brireria.cloudphonenet.service

import android.os.Build
import android.os.Looper
import android.os.MessageQueue

import androidx.collection.ArrayMap

import com.blankj.utilcode.util.ReflectUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.server.PopLiveMsg
import com.ld.common.server.PopTask

import popqueue.PopQueue

class PopQueueIdleService : PopQueue {

    private val taskMap: ArrayMap<PopTask, Any?> by lazy {
        ArrayMap()
    }

    private var idle = true
    private var idlePending = false
    var scheduled = false

    override fun clear() {
        taskMap.clear()
    }

    override fun remove(task: PopTask) {
        taskMap.remove(task)
        schedule()
    }

    override fun add(task: PopTask, data: Any?) {
        taskMap[task] = data
        // While a task is out (idle false), new tasks only wait in the map until remove() calls
        // schedule().
        if (scheduled && idle) {
            schedule()
        }
    }

    override fun release() {

    }

    /**
     * 调度process进行执⾏
     */
    override fun schedule() {
        if (!scheduled) {
            //开启了Scheduler，就在之后的消息队列空闲时进行调度
            scheduled = true
        }
        idle = false
        val messageQueue = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//android旧版本兼容(6.0以上不需要反射)
            Looper.getMainLooper().getQueue()
        } else { //反射的得到消息队列
            runCatching {
                ReflectUtils.reflect(Looper.getMainLooper()).field("mQueue").get<Any>() as? MessageQueue
            }.getOrNull()
        }
        //当前消息队列空闲时候词回调⽣效
        if (messageQueue != null) {
            // Repeated calls before the queue goes idle share one pending handler, so tasks are
            // not posted twice.
            if (idlePending) {
                return
            }
            idlePending = true
            // 添加MessageQueue空闲IdleHandle
            messageQueue.addIdleHandler {
                idlePending = false
                // The smallest priority value wins: with priorities 3 and 1, the task with 1 is
                // posted.
                val entry = taskMap.keys.minByOrNull { it.priority }
                if (entry != null) {
                    LiveEventBus.get(PopLiveMsg::class.java).post(PopLiveMsg(entry, taskMap[entry]))
                } else {
                    idle = true
                }
                // Returning false makes the handler run once and then be removed.
                return@addIdleHandler false
            }
        } else {
            // Without a queue, the task is posted at once instead of waiting for idle.
            val entry = taskMap.keys.minByOrNull { it.priority }
            if (entry == null) {
                idle = true
                return
            }
            LiveEventBus.get(PopLiveMsg::class.java).post(PopLiveMsg(entry, taskMap[entry]))
        }

    }
}
