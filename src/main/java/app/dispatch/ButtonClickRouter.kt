/*
 * Dispatches a view click to one of ten handlers picked by the constructor's kind, casting target
 * to the type that branch expects. Most branches pass the click to the target or close it. Branch
 * 2 turns a confirmed transfer warning into a transfer call, and branch 3 refreshes the device
 * token and restarts playback on a sync preview.
 */
package app.dispatch

import android.view.View
import app.callbacks2.TransferConfirmAction
import app.click2.ClickDebounceUtils
import app.devicelist.TransferWarnListener
import app.sync.preview.StandaloneSyncPreview
import com.blankj.utilcode.util.ToastUtils
import com.ld.common.R
import com.ld.common.ui.popup.TransferWarnPopup
import com.ld.lib_sdk.helper.DeviceController
import com.ld.message.detail.MessageDetailsActivity
import com.ld.mine.activity.ScanLoginResultActivity
import com.ld.pay.ui.ReplenishmentFragment
import com.ld.pay.ui.WalletActivity
import com.ld.share2.LDNormalVerifyFragment
import com.ld.obdeza.activity.RenewActivity
import com.ld.obdeza.dialog.MaintainInfoDialog
import com.ld.obdeza.pop.PopSelectProxy
import com.ld.obdeza.sync.preview.SyncFollowerPreviewDialog
import kotlin.jvm.internal.Ref
import login.LoginManager2

class ButtonClickRouter(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Kinds 0, 1 and 4 pass the clicked view on to the target's own click handling.
            0 -> PopSelectProxy.handleClick(target as PopSelectProxy, v)
            1 -> LDNormalVerifyFragment.onReloadClick(target as LDNormalVerifyFragment, v)
            2 -> {
                val popup = target as TransferWarnPopup
                popup.dismiss()
                // The popup's callback must be a TransferWarnListener; it carries the action to
                // run, the typed account holder and the view model.
                val listener = popup.transferWarnCallBack as TransferWarnListener
                val action: TransferConfirmAction = listener.host
                val ref: Ref.ObjectRef<String> = listener.textRef
                // The receiving account typed on the transfer screen; the transfer button only
                // opens this popup once it is filled in.
                action.invoke(ref.element, listener.viewModel.publicIp!!)
            }
            3 -> {
                val preview = target as StandaloneSyncPreview
                // The current login token is pushed for this device before playback restarts. The
                // dialog is held by reference and may already be gone, in which case only the
                // token update and the toast happen.
                val token = LoginManager2.getInstance().getToken()
                DeviceController.updateToken(preview.deviceData.deviceId.toString(), token)
                val dialog2: SyncFollowerPreviewDialog? = preview.previewDialogRef.get()
                if (dialog2 != null) {
                    dialog2.coordinator?.restartPlayback()
                }
                ToastUtils.showShort(R.string.yun_device_reconnect)
            }
            4 -> (target as RenewActivity).onViewClicked(v)
            5 -> {
                val activity = target as MessageDetailsActivity
                val v1 = v!!
                // The view is disabled briefly before finishing, so a second quick tap does not
                // run finish again.
                ClickDebounceUtils.disableBriefly(v1)
                activity.finish()
            }
            6 -> {
                val fragment = target as ReplenishmentFragment
                fragment.dismiss()
            }
            7 -> {
                val activity = target as WalletActivity
                activity.cancelLoadingDialog()
            }
            8 -> {
                val fragment = target as MaintainInfoDialog
                fragment.dismissSafely()
            }
            else -> {
                val activity = target as ScanLoginResultActivity
                activity.finish()
            }
        }
    }
}
