/*
 * Holds popup tasks keyed by PopType, each with an optional parameter, and releases them one at a
 * time. Each onAction schedules an idle handler on the main looper's queue, which posts the task
 * with the smallest priority value as a TaskEvent. pop removes a task and schedules the next.
 * addTask starts a round only after the first onAction and while nothing is in progress.
 */
package ads.impl

import android.os.Build
import android.os.Looper
import android.os.MessageQueue
import androidx.collection.ArrayMap
import app.log.PopType
import app.log.TaskEvent
import com.blankj.utilcode.util.ReflectUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.server.IPopQueueServer

class PopQueueServerImpl : IPopQueueServer {

    /**
     * True when no task is in progress; addTask checks it to decide whether to start a round.
     */
    var idle: Boolean = true

    /** True while an idle handler is queued and has not run yet. */
    var idlePending: Boolean = false

    private var started = false

    val tasks by lazy(LazyThreadSafetyMode.NONE) {
        ArrayMap<PopType, Any?>()
    }


    override fun initTaskConf() {

    }

    override fun onAction() {
        if (!started) {
            started = true
        }
        idle = false
        // Below API 23 the queue is read from Looper's mQueue field by reflection. A failure
        // leaves it null, and the top task is then posted at once without waiting for idle.
        val mQueue: MessageQueue? = if (Build.VERSION.SDK_INT >= 23) {
            Looper.getMainLooper().queue
        } else {
            try {
                val mainQueue = ReflectUtils.reflect(Looper.getMainLooper())
                mainQueue.field("mQueue").get<MessageQueue>()
            } catch (ignored: Throwable) {
                null
            }
        }
        if (mQueue != null) {
            // One queued handler at a time, or each would post the same top task.
            if (idlePending) return
            idlePending = true
        }
        mQueue?.addIdleHandler(PopQueueIdleHandler(this)) ?: run {
            val task = tasks.keys.minByOrNull { it.priority }
            task?.let {
                LiveEventBus.get(TaskEvent::class.java).post(
                    TaskEvent(it, tasks.getOrDefault(it, null))
                )
            } ?: run {
                idle = true
            }
        }
    }

    override fun onRelease() {
        tasks.clear()
    }

    override fun pop(task: PopType) {
        tasks.remove(task)
        onAction()
    }

    override fun addTask(task: PopType, param: Any?) {
        tasks[task] = param
        // Before the first onAction, or while a task is in progress, the new task just waits in
        // the map.
        if (!started || !idle) {
            return
        }
        onAction()
    }
}
