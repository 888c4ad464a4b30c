/*
 * When run, performs one action on target: a delayed helper on one of two popups, a menu
 * invalidation on a toolbar, re-enabling a view, or a task-result query on an activity, among
 * others.
 */
package app.actions

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.`Toolbar$Internal`
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.`FirebaseMessaging$Internal`
import com.ld.share.view.PopWebActiveShare
import com.ld.obdeza.activity.DeviceSelectActivity
import com.brireria.cloudphonenet.ui.pop.PopRegisterTip
import com.unity3d.services.ads.operation.load.LoadOperationState

// One Runnable class shared by several posted actions; kind selects what runs on target.
class DelayedEnableTask(
    @JvmField val target: Any,
    @JvmField val kind: Int) : Runnable {

    override fun run() {
        // target must have the type that the chosen kind casts it to, or run throws
        // ClassCastException. Any kind outside 0 to 5 treats target as DeviceSelectActivity, and
        // that branch queries a task result only when operationType is non-null.
        when (kind) {
            0 -> PopRegisterTip.runDelayed(target as PopRegisterTip)
            1 -> `Toolbar$Internal`.invalidateMenu(target as Toolbar)
            2 -> `FirebaseMessaging$Internal`.b(target as FirebaseMessaging)
            3 -> (target as View).isEnabled = true
            4 -> LoadOperationState.a(target as LoadOperationState)
            5 -> PopWebActiveShare.runDelayed(target as PopWebActiveShare)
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
