package app.devicelist

import app.callbacks2.TransferConfirmAction
import com.ld.common.ui.popup.TransferWarnPopup
import kotlin.jvm.internal.Ref

internal class TransferWarnListener(
    private val host: TransferConfirmAction, private val textRef: Ref.ObjectRef<String>, private val viewModel: PhoneListViewModel3
) : TransferWarnPopup.TransferWarnCallBack {

    /**
     * The text is read when the user confirms, so a value set after the popup opened is still
     * used.
     */
    override fun onConfirm() {
        val text = textRef.element
        // With no selection, the transfer runs with an empty id list.
        host.performTransfer(text, viewModel.selectedDeviceIds ?: mutableListOf())
    }

    override fun onCancel() {}
}
