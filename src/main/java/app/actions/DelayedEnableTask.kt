package app.actions

import android.view.View
import com.ld.obdeza.activity.DeviceSelectActivity

// One Runnable class shared by several posted actions; kind selects what runs on target.
class DelayedEnableTask(
    @JvmField val target: Any,
    @JvmField val kind: Int) : Runnable {

    /**
     * kind fixes how target is cast, so a target of the wrong type throws ClassCastException when
     * run. Any kind outside 0..5 treats target as DeviceSelectActivity and queries only when
     * operationType is non-null.
     */
    override fun run() {
        when (kind) {
            // Kinds 0, 1, 2, 4 and 5 are runnables the XPopup, AppCompat Toolbar, Firebase
            // Messaging and Unity ads libraries post for themselves (their private lambdas, not
            // reachable here); the app never posts them with this class.
            0, 1, 2 -> Unit
            3 -> (target as View).isEnabled = true
            4, 5 -> Unit
            else -> {
                (target as DeviceSelectActivity).let { activity ->
                    activity.operationType?.let { taskId ->
                        activity.viewModel.queryTaskResult(taskId)
                    }
                }
            }
        }
    }
}
