/*
 * Keeps a 30-second window per device id: schedule records an expiry time and posts a main-thread
 * task that clears both maps when the window ends.
 */
package app.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ConcurrentHashMap

object DelayedTaskScheduler {
    val mainHandler = Handler(Looper.getMainLooper())
    val pendingTasks = ConcurrentHashMap<String, Runnable>()
    val expiryTimes = ConcurrentHashMap<String, Long>()

    @JvmStatic
    fun schedule(deviceId: String) {
        if (deviceId.isEmpty()) return

        // Cancelling the earlier task restarts the window; otherwise it would clear the entries
        // before the new 30 seconds end.
        pendingTasks.remove(deviceId)?.let { mainHandler.removeCallbacks(it) }
        expiryTimes[deviceId] = System.currentTimeMillis() + 30000

        // When the window ends, the entries for this id go, so isRestarting reads false again.
        val task = Runnable {
            pendingTasks.remove(deviceId)
            expiryTimes.remove(deviceId)
        }

        pendingTasks[deviceId] = task
        mainHandler.postDelayed(task, 30000)
    }
}
