package popup

import app.callback.PopupActionFunction
import com.ld.obdeza.activity.SyncOperationActivity

/**
 * Confirm action of a popup, chosen by [kind]. Kind 5 is the sync page's end-sync confirm: a
 * running preview is stopped as a user-initiated end (the controller then finishes the session);
 * without a live preview the session is finished at once.
 */
class EndSyncConfirmAction(private val target: Any, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(suppressFuturePrompt: Boolean) {
        when (kind) {
            5 -> {
                val activity = target as SyncOperationActivity
                val controller = activity.previewController
                if (controller != null && controller.isActive()) {
                    PopupActionFunction(controller, 3).invoke()
                } else {
                    activity.onSessionFinished()
                }
            }
        }
    }
}
