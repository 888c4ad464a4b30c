/*
 * Handles a connection error on a live preview that is neither waiting nor dismissing, and only
 * for code 9001. While retryCount is below 3 it is just incremented. Otherwise it resets to 0, the
 * SDK session is prepared for a new dialog, a reconnect toast shows, and the preview closes with
 * DispatchConsumer(controller, 0) as callback.
 */
package app.sync.preview

import com.blankj.utilcode.util.ToastUtils
import com.ld.common.R
import com.ld.obdeza.sync.SyncOperationPreviewEventController
import com.ld.obdeza.sync.SyncOperationSdkBridge

class ReconnectAction(private val controller: SyncOperationPreviewEventController, private val errorCode: Long) : () -> Unit {
    override fun invoke() {
        if (!controller.isActive() || controller.waiting || controller.dismissing) {
            return
        }
        if (errorCode != 9001L) {
            return
        }
        if (controller.retryCount < 3) {
            controller.retryCount = controller.retryCount + 1
            return
        }
        controller.retryCount = 0
        SyncOperationSdkBridge.prepareRetryForNewDialog(controller.session.sessionId)
        ToastUtils.showShort(R.string.yun_device_reconnect)
        SyncOperationPreviewEventController.closePreview(controller, callback = DispatchConsumer(controller, 0))
    }
}
