/*
 * Applies the outcome of a preview start to its controller, and does nothing once the controller
 * is inactive. For the master it clears dismissing, marks the preview started and reports it
 * visible. Otherwise it reports a start failure using errorMessage, or the localized fallback text
 * when that is null.
 */
package app.sync.preview

import androidx.fragment.app.FragmentActivity
import com.ld.common.R
import com.ld.obdeza.sync.SyncOperationPreviewEventController
import kotlin.jvm.functions.Function0

class PreviewResultAction(
    private val isMaster: Boolean,
    private val previewController: SyncOperationPreviewEventController,
    private val errorMessage: String?,
    private val activity: FragmentActivity
) : Function0<Unit> {
    override fun invoke() {
        val controller = previewController
        if (isMaster && controller.isActive()) {
            controller.dismissing = false
            controller.previewStarted = true
            controller.callbackRef.get()?.onMasterPreviewVisibilityChanged(true)
        } else if (controller.isActive()) {
            controller.callbackRef.get()?.onPreviewStartFailed(
                errorMessage ?: activity.getString(R.string.yun_phone_sync_start_failed)
            )
        }
    }
}
