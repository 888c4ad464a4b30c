/*
 * Shows a non-cancelable reconnect-or-exit dialog for a connection error on a standalone sync
 * preview. It skips this if the host is inactive, restarting, has no activity, or already shows a
 * dialog. Code 3 maps to device expiry and 10010 to network timeout. Any other code gets a generic
 * message with the code appended, e.g. 42 gives the connect-error text followed by "(42)".
 */
package app.sync.preview

import app.callbacks.CallbackAdapter
import app.dispatch.ButtonClickRouter
import app.dispatch.ViewClickRouter
import com.ld.common.R
import com.ld.common.ui.SelectDialog

class ShowConnectErrorAction(private val host: StandaloneSyncPreview, private val errorCode: Long) : () -> Unit {
    override fun invoke() {

        if (!host.isActive || host.restartInProgress) {
            return
        }
        val currentActivity = host.activity ?: return
        if (host.isDialogShowing()) {
            return
        }
        val message: String = when (errorCode) {
            3L -> currentActivity.getString(R.string.device_has_expired)
            10010L -> currentActivity.getString(R.string.tip_network_timeout)
            else -> currentActivity.getString(R.string.yun_phone_device_connect_error) + "($errorCode)"
        }
        // The dialog is kept on the host. The reconnect button routes action 3 to the host, the
        // exit button action 4, and dismissal goes through CallbackAdapter.
        host.callbackDialog = SelectDialog(true, true).apply {
            showIcon = false
            title = currentActivity.getString(R.string.tip)
            content = message
            leftText = currentActivity.getString(R.string.yun_phone_reconnect)
            rightText = currentActivity.getString(R.string.exit)
            setCancelable(false)
            leftClickListener = ButtonClickRouter(this@ShowConnectErrorAction.host, 3)
            rightClickListener = ViewClickRouter(this@ShowConnectErrorAction.host, 4)
            dismissListener = CallbackAdapter(this@ShowConnectErrorAction.host)
            show(currentActivity.supportFragmentManager, "standalone_sync_preview_callback_dialog")
        }
    }
}
