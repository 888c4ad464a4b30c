package app.devicelist

import app.callbacks2.TransferConfirmAction
import com.ld.common.ui.popup.TransferWarnPopup
import kotlin.jvm.internal.Ref

internal class TransferWarnListener(
    val host: TransferConfirmAction, val textRef: Ref.ObjectRef<String>, val viewModel: DeviceTransferFormViewModel
) : TransferWarnPopup.TransferWarnCallBack {

    /**
     * The text is read when the user confirms, so a value set after the popup opened is still
     * used.
     */
    fun onConfirm() {
        val text = textRef.element
        // The buyer is the account the user clicked; the action reads the trade password itself.
        host(text, viewModel.publicIp!!)
    }

    fun onCancel() {}
}
