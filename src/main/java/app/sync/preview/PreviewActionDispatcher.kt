/*
 * Runs one of two actions chosen by kind. Kind 0 handles a server push message for a live sync
 * preview: it logs the JSON, reads its type, and reacts to restart, self-restart and
 * system-initializing notices. Any other kind sets a sort button's icon to ascending or
 * descending, matching the orderBy of the activity's AuthorizeDeviceListViewModel.
 */
package app.sync.preview

import androidx.appcompat.widget.AppCompatImageButton
import app.devicelist.AuthorizeDeviceListViewModel
import app.event.EventCenter
import app.log.ServiceLocator
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.ld.base.mui.customui.alphaview.MUIAlphaImageButton
import com.ld.common.R
import com.ld.common.bean.DeviceOrderBy
import com.ld.lib_sdk.bean.NotifyConstants
import com.ld.lib_sdk.bean.ServerPushMsg
import com.ld.obdeza.activity.SelectAuthorizeDeviceActivity
import com.ld.obdeza.sync.SyncOperationPreviewEventController

class PreviewActionDispatcher(private val kind: Int, private val target: Any, private val argument: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val controller = target as SyncOperationPreviewEventController
                val json = argument as String

                val context = controller.activity
                val session = controller.session
                val callbackRef = controller.callbackRef

        if (!controller.isActive() || context == null) {
            return
        }
        ServiceLocator.log("SyncOperationPreviewEvent", "onServerPushMessage->json: $json")
        // Malformed JSON, or JSON without a type, yields null, which matches no branch, so the
        // message is only logged.
        val messageType = runCatching { GsonUtils.fromJson(json, ServerPushMsg::class.java)?.type }.getOrNull()
        when (messageType) {
            NotifyConstants.PM_RESTART -> {
                // resumed is set before calling back, so a repeated PM_RESTART is ignored while
                // resumed stays true. Nothing happens while waiting is set.
                if (!controller.waiting && !controller.resumed) {
                    controller.resumed = true
                    val callback = callbackRef.get()
                    // If callbackRef yields null, both calls are skipped, but resumed remains
                    // true.
                    if (callback != null) {
                        callback.onMasterDeviceRestartNotified(session.masterDeviceId)
                        callback.onMasterDeviceRestartRequested()
                    }
                }
            }

            NotifyConstants.PM_RESTART_SELF -> {
                callbackRef.get()?.onMasterDeviceRestartNotified(session.masterDeviceId)
                ToastUtils.showShort(R.string.restarting)
                // Unlike PM_RESTART, this path ignores waiting and resumed. It posts the master
                // device id on EventCenter, then closes the preview.
                EventCenter.getInstance().post(28, session.masterDeviceId)
                SyncOperationPreviewEventController.closePreview(controller)
            }

            NotifyConstants.PM_SYSTEM_INITIALIZING -> {
                SyncOperationPreviewEventController.closePreview(controller, context.getString(R.string.system_initialization))
            }
        }
                Unit
            }

            else -> {
                val button: AppCompatImageButton = target as MUIAlphaImageButton
                val activity = argument as SelectAuthorizeDeviceActivity
                button.setImageResource(
                    if ((activity.mViewModel as AuthorizeDeviceListViewModel).orderBy == DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC)
                        R.mipmap.ic_right_ascending_order
                    else
                        R.mipmap.ic_right_descending_order
                )
                Unit
            }
        }
    }



}
