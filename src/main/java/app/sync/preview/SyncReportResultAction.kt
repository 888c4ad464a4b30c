package app.sync.preview

import com.blankj.utilcode.util.ToastUtils
import com.ld.obdeza.sync.SyncOperationPreviewEventController

/**
 * Result of stopping the preview when the user ends the sync, run on the UI thread: a failure
 * shows its message, and the session is finished either way, since the user asked to end it and
 * the controller no longer accepts another end request.
 */
class SyncReportResultAction(
    private val success: Boolean,
    private val controller: SyncOperationPreviewEventController,
    private val message: String?
) : () -> Unit {
    override fun invoke() {
        if (!success) message?.takeIf { it.isNotBlank() }?.let { ToastUtils.showShort(it) }
        controller.finishSession()
    }
}
