package com.ld.obdeza.delegate

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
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
    /**
     * Set once the home page has added this delegate as a lifecycle observer, so it is added only
     * once.
     */
    @JvmField
    var isObserving = false

    /**
     * The refresh the timers run; the home page sets it to reload the device list.
     */
    @JvmField
    var onRefresh: (() -> Unit)? = null

    /**
     * Set when a timed refresh came due while refreshing was paused; the home page runs it later
     * (after the list request or the search) and clears the flag.
     */
    @JvmField
    var pendingRefresh = false

    /**
     * Time of the last timed refresh; 0 makes the next [resumeRefresh] fire at once.
     */
    @JvmField
    var lastRefreshTime: Long = 0

    /**
     * Restart mode ends when its timeout passes: the list is refreshed and the idle timer takes
     * over again.
     */
    @JvmField
    val restartTask = Runnable {
        logTimerEvent("重启模式结束")
        restartMode = false
        restartStartTime = 0
        runRefresh()
        startIdleTimer(false)
    }

    /**
     * The list is refreshed after the idle timeout, then the idle timer starts over.
     */
    @JvmField
    val idleTask = Runnable {
        idleStartTime = 0
        runRefresh()
        startIdleTimer(false)
    }

    private fun runRefresh() {
        // While paused (e.g. during a search) the refresh is only remembered.
        if (isPaused) {
            pendingRefresh = true
            logTimerEvent("刷新已暂停, 延后执行")
            return
        }
        lastRefreshTime = System.currentTimeMillis()
        logTimerEvent("定时刷新")
        onRefresh?.invoke()
    }

    /**
     * Pauses the timed refresh: the pending tasks are removed (see [stopTimers]) and a refresh
     * that comes due meanwhile is kept in [pendingRefresh].
     */
    fun pauseRefresh(keepTimer: Boolean) {
        isPaused = true
        stopTimers(keepTimer)
    }

    /**
     * Resumes the timed refresh. The next refresh runs when the idle timeout since
     * [lastRefreshTime] has passed, at once when [immediate] or when lastRefreshTime was reset
     * to 0.
     */
    fun resumeRefresh(immediate: Boolean) {
        isPaused = false
        timerCancelled = false
        getHandler().removeCallbacks(idleTask)
        val delay = if (immediate) 0L
        else Math.max(0L, idleTimeout - (System.currentTimeMillis() - lastRefreshTime))
        logTimerEvent("恢复定时器, 时长:$delay ms")
        getHandler().postDelayed(idleTask, delay)
    }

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
            Glide.with(context).resumeRequests()
        } else if (!isScrolling) {
            isScrolling = true
            if (!restartMode) {
                logTimerEvent("关闭定时器")
                getHandler().removeCallbacks(idleTask)
            }
            Glide.with(context).pauseRequests()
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
