/*
 * Runs a deferred dialog action chosen by mode. Mode 0 treats the delegate as an
 * InputDialogFragment and the data as a reason string, then shows loading and creates an order.
 * Any other mode passes the device of a YunLeftDeviceBean to the dialog's phone callback.
 */
package app.pay3

import app.dialog.tabs.YunLeftDeviceBean
import com.ld.base.arch.base.android.BaseDialogFragment
import com.ld.pay.ui.InputDialogFragment
import com.ld.obdeza.dialog.YunLeftDIUILandDialog
import kotlin.jvm.functions.Function0

class DialogInvokeTask(private val delegate: BaseDialogFragment, private val data: Any, val mode:Int) :
    Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                // These casts throw when delegate or data do not match the mode.
                val fragment = (delegate as InputDialogFragment)
                val reason = data as String
                fragment.run {
                    showLoadingDialog()
                    viewModel.createOrder("0", payType, reason, null, null)
                }
            }
            else -> {
                val dialog = (delegate as YunLeftDIUILandDialog)
                val device = data as YunLeftDeviceBean
                // If no phone callback is set, nothing happens.
                dialog.phoneCallback?.invoke(device.deviceBean)
            }
        }
    }
}
