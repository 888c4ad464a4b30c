/*
 * Watches touches on the reward list and reports taps on game cards as click events without
 * consuming the touches. A down event records its position and time. On the up event, a touch that
 * stayed within the touch slop on both axes and lasted at most 500 ms is resolved to a card and
 * its game through RewardPageTracker. The click is labelled by whether it hit the status button,
 * sent to Tracker, and then PageTrackStore records the page entry.
 */
package app.reward2

import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.track.PageTrackStore
import app.track.Tracker
import com.ld.welfare.R
import login.LoginManager2
import org.json.JSONObject
import kotlin.math.abs

class TapClickListener(private val tracker: RewardPageTracker) : RecyclerView.SimpleOnItemTouchListener() {
    private var downX = 0f
    private var downY = 0f
    /**
     * These hold the last down event. If an up arrives with no recorded down, downTime 0 makes the
     * duration far over 500 ms, so no click is reported.
     */
    private var downTime = 0L

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val hasMoved: Boolean
        val isTap: Boolean
        val action = e.actionMasked
        // 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP; every other action goes straight to
        // the final return.
        if (action == 0) {
            downX = e.x
            downY = e.y
            downTime = SystemClock.uptimeMillis()
        } else if (action == 1) {
            val touchSlop = ViewConfiguration.get(rv.context).scaledTouchSlop
            val hasMovedX = abs(e.x - downX)
            val hasMovedY = abs(e.y - downY)
            hasMoved = hasMovedX > touchSlop || hasMovedY > touchSlop
            val tapDuration = SystemClock.uptimeMillis() - downTime
            isTap = tapDuration <= 500
            if (!hasMoved && isTap) {
                val touchX = e.x
                val touchY = e.y
                if (!tracker.released) {
                    val child = rv.findChildViewUnder(touchX, touchY) ?: return false
                    val adapterPos = rv.getChildAdapterPosition(child)
                    if (adapterPos == -1) {
                        return false
                    }
                    val info = tracker.findGameInfo(adapterPos, child) ?: return false
                    // 点在状态按钮范围内时按游戏状态区分，否则视为点击整张卡片
                    var viewId = "task_card"
                    val btn = child.findViewById<TextView>(R.id.ld_tv_status)
                    if (btn != null && btn.isShown && btn.width > 0 && btn.height > 0) {
                        val btnLoc = IntArray(2)
                        btn.getLocationOnScreen(btnLoc)
                        val rvLoc = IntArray(2)
                        rv.getLocationOnScreen(rvLoc)
                        // Screen positions are converted to the list's coordinates, which e.x and
                        // e.y use. Example: a button at screen (800, 1200), a list at (0, 200) and
                        // a size of 200×80 count touches with x 800–1000 and y 1000–1080.
                        val relativeX = (btnLoc[0] - rvLoc[0]).toFloat()
                        val relativeY = (btnLoc[1] - rvLoc[1]).toFloat()
                        if (touchX >= relativeX && touchX <= relativeX + btn.width && touchY >= relativeY && touchY <= relativeY + btn.height) {
                            viewId = when (info.status) {
                                1 -> "open_game"
                                2 -> "claim_reward"
                                else -> "install_game"
                            }
                        }
                    }
                    val taskId = RewardPageTracker.buildTaskId(info, adapterPos)
                    val packageName = info.packageName ?: ""
                    val titleName = info.titleName ?: ""
                    val index = adapterPos + 1
                    runCatching {
                        // Unlike exposure, clicks need only a non-empty page view id and are not
                        // deduplicated; if trackClickSite throws, enterPage is skipped.
                        if (RewardPageViewTracker.pageViewId.length != 0) {
                            val obj = JSONObject()
                            obj.put("page_view_id", RewardPageViewTracker.pageViewId)
                            obj.put("login_status", if (LoginManager2.getInstance().isLogged()) 1 else 0)
                            obj.put("task_id", taskId)
                            obj.put("game_id", packageName)
                            obj.put("game_name", titleName)
                            obj.put("index", index.coerceAtLeast(1))
                            val content = JSONObject()
                            content.put("view_id", viewId)
                            content.put("trace_id", PageTrackStore.traceId("reward_page"))
                            content.put("obj", obj)
                            Tracker.trackClickSite("reward_page", "game_tasks", content)
                            PageTrackStore.enterPage("game_tasks", viewId)
                        }
                    }
                }
            }
        }
        // Always false, so the list and its children still receive and handle every touch.
        return false
    }
}
