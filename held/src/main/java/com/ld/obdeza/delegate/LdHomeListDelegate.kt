package com.ld.obdeza.delegate

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.n0_2
import androidx.appcompat.widget.o0_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ActivitySupplier
import app.log.ServiceLocator
import com.bumptech.glide.Glide

class LdHomeListDelegate(
    activity: androidx.fragment.app.FragmentActivity?
) : RecyclerView.OnScrollListener(), DefaultLifecycleObserver {
    @JvmField
    @Volatile
    var timerCancelled = false

    @JvmField
    @Volatile
    var restartMode = false
    @JvmField
    var restartStartTime: Long = 0
    @JvmField
    var isPaused = false
    @JvmField
    var idleStartTime: Long = 0
    @JvmField
    var pendingRequest: ActivitySupplier? = null

    @JvmField
    var isScrolling = false
    @JvmField
    val activity: ComponentActivity?
    @JvmField
    val handler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }
    /**
     * 10 minutes in milliseconds.
     */
    @JvmField
    val idleTimeout = 10 * 1000 * 60L
    @JvmField
    @Volatile
    var restartState = 1
    /**
     * 40 seconds in milliseconds.
     */
    @JvmField
    val restartTimeout = 40 * 1000L
    @JvmField
    val restartTask = n0_2(this, 2)
    @JvmField
    val idleTask = o0_2(this, 1)

    fun startRestartTimer(resetState: Boolean) {
        restartMode = true
        // The first start waits the full timeout; later starts only wait what is left of it.
        val duration: Long = if (restartStartTime == 0L) {
            restartStartTime = System.currentTimeMillis()
            restartTimeout
        } else {
            // Once the full timeout has passed, elapsed exceeds restartTimeout and this goes
            // negative; Handler treats a negative delay as zero, so the task runs at once.
            // Example: started 30 s ago gives 40000 - 30000 = 10000 ms.
            val elapsed = System.currentTimeMillis() - restartStartTime
            Math.min(restartTimeout - elapsed, restartTimeout)
        }
        if (resetState) {
            restartState = 1
        }
        // Passing true clears both pending tasks but leaves restartMode set, so this repost
        // replaces any earlier one instead of adding a second.
        stopTimers(true)
        getHandler().postDelayed(
            restartTask,
            duration
        )
        logTimerEvent("重启模式开始, duration:$duration")
    }

    fun stopTimers(keepTimer: Boolean) {
        getHandler().removeCallbacks(restartTask)
        getHandler().removeCallbacks(idleTask)
        if (!keepTimer) {
            restartMode = false
            timerCancelled = true
        }
        logTimerEvent("强制关闭定时器")
    }




    init {
        this.activity = activity
    }

    fun getHandler(): Handler {
        return handler.value
    }

    fun startIdleTimer(immediate: Boolean) {
        // While restartMode is set the idle timer never starts; only stopTimers(false) clears the
        // flag.
        if (restartMode) return
        // The first start waits the full timeout; later starts only wait what is left of it.
        val duration: Long = if (!immediate) {
            if (idleStartTime == 0L) {
                idleStartTime = System.currentTimeMillis()
                idleTimeout
            } else {
                // Same remaining-time rule as the restart timer: 4 minutes after the first start,
                // idleTimeout 600000 ms leaves 360000 ms. The start time is never cleared here, so
                // it counts from the first start.
                val elapsed = System.currentTimeMillis() - idleStartTime
                Math.min(idleTimeout - elapsed, idleTimeout)
            }
        } else {
            0L
        }
        logTimerEvent("开始定时器, 时长:$duration ms")
        getHandler().postDelayed(
            idleTask,
            duration
        )
    }

    override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
        super.onDestroy(owner)
        logTimerEvent("移除定时器")
        getHandler().removeCallbacks(idleTask)
        getHandler().removeCallbacks(restartTask)
    }

    override fun onPause(owner: androidx.lifecycle.LifecycleOwner) {
        super.onPause(owner)
        // In restart mode only the restart task is removed, and onResume reposts it with the
        // remaining time rather than the full timeout.
        if (restartMode) {
            getHandler().removeCallbacks(restartTask)
            return
        }
        if (!restartMode) {
            logTimerEvent("关闭定时器")
            getHandler().removeCallbacks(idleTask)
        }
    }

    override fun onResume(owner: androidx.lifecycle.LifecycleOwner) {
        super.onResume(owner)
        if (restartMode) {
            startRestartTimer(true)
        } else {
            // Passing true schedules the idle task with zero delay, so it runs as soon as the
            // activity resumes.
            startIdleTimer(true)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val context = recyclerView.context
        val currentActivity = activity
        // Scroll events arriving after the activity is finishing, or with no activity, change no
        // timers.
        if (currentActivity == null || currentActivity.isFinishing) {
            return
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            isScrolling = false
            startIdleTimer(false)
            Glide.e(context).q()
        } else if (!isScrolling) {
            isScrolling = true
            if (!restartMode) {
                logTimerEvent("关闭定时器")
                getHandler().removeCallbacks(idleTask)
            }
            Glide.e(context).p()
        }
    }


    companion object {
        private const val LOG_TAG = "htimer"

        @JvmStatic
        fun logTimerEvent(message: String) {
            ServiceLocator.logWithTag(LOG_TAG, message)
        }
    }
}
