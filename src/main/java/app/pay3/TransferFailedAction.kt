package app.pay3

import com.ld.pay.ui.TransferRecordActivity

/**
 * Failure callback of the transfer records request: the loading dialog is closed and the list
 * keeps what it showed before.
 */
class TransferFailedAction(private val activity: TransferRecordActivity) : (Int?, String?) -> Unit {
    override fun invoke(code: Int?, msg: String?) {
        activity.cancelLoadingDialog()
    }
}
