/*
 * Reports exposure and click analytics for a game-task list found somewhere inside a container
 * view. attach searches the container for the first RecyclerView, retrying after 200 ms when none
 * exists yet, then registers scroll, child-attach and touch listeners. Scroll and attach events
 * call scheduleExposure, which posts exposureRunnable at most once while scheduled is set.
 * reportExposure measures what is on screen and sends one module event per page view and one card
 * event per task per page view, using the state in RewardPageViewTracker. onReleased ends
 * everything, since released is never cleared here.
 */
package app.reward2

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ControllerActionFunction
import app.dispatch.IndexedTargetRunnable
import app.track.Tracker
import com.ld.device.timer2.LDGameInfo
import com.ld.welfare.R
import com.ld.welfare.track.RewardPageVisibilityObserver
import login.LoginManager2
import org.json.JSONObject

class RewardPageTracker(val container: FrameLayout, val gameListProvider: ControllerActionFunction) : RewardPageVisibilityObserver {
    var recyclerView: RecyclerView? = null
    var released = false
    /**
     * Set when exposureRunnable is posted; in this class only onReleased clears it, and while it
     * is set, scheduleExposure posts nothing.
     */
    var scheduled = false
    var lastUpdate = 0L

    /**
     * Counts down the remaining attach retries; this class never restores it, so at most MAX_RETRY
     * (10) delayed retries are posted in total.
     */
    var retryCount = MAX_RETRY
    val exposureRunnable = IndexedTargetRunnable(this, 3)
    val retryRunnable = IndexedTargetRunnable(this, 6)
    val layoutListener = ViewLayoutListener(this)
    val scrollListener = ScrollListener(this)
    val attachStateListener = ChildAttachListener(this)
    val touchListener = TapClickListener(this)

    /**
     * Cancels both pending runnables and removes every listener that attach added; after this,
     * attach, scheduleExposure and reportExposure all return at once because released stays true.
     */
    fun onReleased() {
        released = true
        scheduled = false
        container.removeCallbacks(exposureRunnable)
        container.removeCallbacks(retryRunnable)
        container.removeOnLayoutChangeListener(layoutListener)
        val recyclerView = this.recyclerView
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener)
            recyclerView.removeOnChildAttachStateChangeListener(attachStateListener)
            recyclerView.removeOnItemTouchListener(touchListener)
            this.recyclerView = null
        }
    }

    // 列表至少 30% 可见时上报模块曝光，再为至少一半可见的卡片逐张上报
    fun reportExposure() {
        if (released) {
            return
        }
        val rv = recyclerView
        if (rv != null && rv.isShown && rv.height > 0) {
            val rvRect = Rect()
            // Example: a 1000 px list with only 250 px on screen gives 0.25, below 0.3, so nothing
            // is reported; a false getGlobalVisibleRect means the list is fully hidden.
            if (!rv.getGlobalVisibleRect(rvRect) || rvRect.height().toFloat() / rv.height < 0.3f) {
                return
            }

            // The provider must return a non-null List; any other result throws here, outside
            // runCatching.
            val gameList = gameListProvider.invoke() as List<*>
            if (gameList.isEmpty()) {
                return
            }
            val totalCount = gameList.size

            runCatching {
                // pageStarted limits the module event to once while it stays true, and the event
                // also needs tracking enabled and a non-empty page view id.
                if (RewardPageViewTracker.enabled && RewardPageViewTracker.pageViewId.length != 0 && !RewardPageViewTracker.pageStarted) {
                    RewardPageViewTracker.pageStarted = true
                    val obj = JSONObject()
                    obj.put("exposure_scope", "module")
                    obj.put("page_view_id", RewardPageViewTracker.pageViewId)
                    obj.put("login_status", if (LoginManager2.getInstance().isLogged()) 1 else 0)
                    obj.put("game_task_count", totalCount.coerceAtLeast(0))
                    val content = JSONObject()
                    content.put("obj", obj)
                    Tracker.trackViewSite("reward_page", "game_tasks", content)
                }
            }

            val childCount = rv.childCount
            for (i in 0 until childCount) {
                val child: View? = rv.getChildAt(i)
                if (child == null || !child.isShown || child.height <= 0) {
                    continue
                }
                val cardRect = Rect()
                // Example: a 400 px card showing 200 px gives exactly 0.5 and counts; showing 199
                // px does not.
                val cardVisible = child.getGlobalVisibleRect(cardRect) && cardRect.height().toFloat() / child.height >= 0.5f
                if (!cardVisible) {
                    continue
                }
                val position = rv.getChildAdapterPosition(child)
                // -1 is RecyclerView.NO_POSITION, for a child that is being removed or is not yet
                // bound.
                if (position == -1) {
                    continue
                }
                val gameInfo = findGameInfo(position, child) ?: continue
                val taskId = buildTaskId(gameInfo, position)
                val packageName = gameInfo.packageName ?: ""
                val gameName = gameInfo.titleName ?: ""
                // Reported indexes are 1-based, so adapter position 0 reports 1.
                val indexPosition = position + 1

                // pendingEvents.add returns false for a key already present, which suppresses
                // repeats, and tasks with an empty id are never reported; runCatching keeps an
                // exception on one card from stopping the loop or reaching the caller.
                runCatching {
                    // 同一页面内每个任务只上报一次
                    if (RewardPageViewTracker.enabled && RewardPageViewTracker.pageViewId.length != 0
                        && taskId.length != 0
                        && RewardPageViewTracker.pendingEvents.add(RewardPageViewTracker.pageViewId + "|" + taskId)
                    ) {
                        val obj2 = JSONObject()
                        obj2.put("exposure_scope", "card")
                        obj2.put("page_view_id", RewardPageViewTracker.pageViewId)
                        obj2.put("login_status", if (LoginManager2.getInstance().isLogged()) 1 else 0)
                        obj2.put("task_id", taskId)
                        obj2.put("game_id", packageName)
                        obj2.put("game_name", gameName)
                        obj2.put("index", indexPosition.coerceAtLeast(1))
                        val content2 = JSONObject()
                        content2.put("obj", obj2)
                        Tracker.trackViewSite("reward_page", "game_tasks", content2)
                    }
                }
            }
        }
    }

    fun attach() {
        if (released || recyclerView != null) {
            return
        }
        val found = findRecyclerView(container)
        if (found != null) {
            if (released || recyclerView != null) {
                return
            }
            recyclerView = found
            found.addOnScrollListener(scrollListener)
            found.addOnItemTouchListener(touchListener)
            found.addOnChildAttachStateChangeListener(attachStateListener)
            // Checks the items already on screen without waiting for a scroll.
            scheduleExposure()
            return
        }
        val i = retryCount
        if (i > 0) {
            retryCount = i - 1
            // Spends one retry and posts retryRunnable after 200 ms; once retryCount reaches 0, a
            // failed search simply returns.
            container.postDelayed(retryRunnable, 200L)
        }
    }

    // 优先按卡片上显示的游戏名匹配，找不到时按位置取
    fun findGameInfo(adapterPos: Int, itemView: View): LDGameInfo? {
        // A title match returns the first entry with that title; every element must be an
        // LDGameInfo, or the cast below throws. With no title or no match, the entry at adapterPos
        // is used, and the result is null when it is out of range (list size 3, position 5 gives
        // null).
        val list = gameListProvider.invoke() as List<*>
        if (list.isEmpty()) {
            return null
        }
        val tvGame = itemView.findViewById<TextView>(R.id.ld_tv_game)
        val gameName = tvGame?.text?.toString() ?: ""
        if (gameName.length > 0) {
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if ((next as LDGameInfo).titleName == gameName) {
                    return next
                }
            }
        }
        return list.getOrNull(adapterPos) as LDGameInfo?
    }

    fun scheduleExposure() {
        if (released || scheduled || recyclerView == null) {
            return
        }
        scheduled = true
        // Together with scheduled, a burst of scroll and attach callbacks collapses into one check
        // posted 120 ms later.
        container.postDelayed(exposureRunnable, 120L)
    }

    companion object {
        private const val MAX_RETRY = 10

        @JvmStatic
        fun findRecyclerView(root: ViewGroup): RecyclerView? {
            val count = root.childCount
            for (i in 0 until count) {
                val child: View? = root.getChildAt(i)
                if (child != null) {
                    if (child is RecyclerView) {
                        return child
                    }
                    if (child is ViewGroup) {
                        val rv = findRecyclerView(child)
                        if (rv != null) {
                            return rv
                        }
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun buildTaskId(info: LDGameInfo, adapterPos: Int): String {
            // Example: offerId 42 gives "42". With offerId 0, package com.x at position 3 gives
            // "com.x#3", and no package gives "unknown#3", so these fallback ids change with
            // position.
            if (info.offerId > 0) {
                return info.offerId.toString()
            }
            val pkg: String? = info.packageName
            if (pkg.isNullOrEmpty()) {
                return "unknown#$adapterPos"
            }
            return "$pkg#$adapterPos"
        }
    }
}
