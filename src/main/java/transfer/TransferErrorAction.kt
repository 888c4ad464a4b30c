package transfer

import com.ld.obdeza.activity.DeviceTransferActivity

/** Error callback of the transfer request: closes the loading dialog and shows the error message. */
class TransferErrorAction(private val activity: DeviceTransferActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        activity.cancelLoadingDialog()
        error.message?.let { activity.showToast(it) }
    }
}
