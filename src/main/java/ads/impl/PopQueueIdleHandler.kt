/*
 * Runs once when the main queue goes idle; returning false removes it. It clears idlePending, then
 * posts a TaskEvent for the task with the smallest priority, or marks the owner idle when no task
 * remains.
 */
package ads.impl

import android.os.MessageQueue
import app.log.TaskEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class PopQueueIdleHandler(private val owner: PopQueueServerImpl) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        owner.idlePending = false
        val task = owner.tasks.keys.minByOrNull { it.priority }
        task?.let {
            LiveEventBus.get(TaskEvent::class.java).post(
                TaskEvent(it, owner.tasks.getOrDefault(it, null))
            )
        } ?: run {
            owner.idle = true
        }
        return false
    }
}
