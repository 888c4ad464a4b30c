package app.util

import android.os.Handler
import android.os.Looper
import com.applovin.impl.i10
import java.util.concurrent.ConcurrentHashMap

object DelayedTaskScheduler {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val pendingTasks = ConcurrentHashMap<String, Runnable>()
    private val expiryTimes = ConcurrentHashMap<String, Long>()

    @JvmStatic
    fun schedule(deviceId: String) {
        // An empty id is ignored, so nothing is scheduled and no expiry is recorded.
        if (deviceId.isEmpty()) return

        // Cancels any earlier task for this id, so repeated calls restart the 30-second window
        // instead of stacking callbacks.
        pendingTasks.remove(deviceId)?.let { mainHandler.removeCallbacks(it) }
        expiryTimes[deviceId] = System.currentTimeMillis() + 30000

        val task = i10(deviceId, 6)

        pendingTasks[deviceId] = task
        mainHandler.postDelayed(task, 30000)
    }
}
