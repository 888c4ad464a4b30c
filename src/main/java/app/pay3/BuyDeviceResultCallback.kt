/*
 * Handles a device purchase result, where only status true together with code 0 counts as success.
 * Success marks the view model, logs and calls onPaySuccess. Any other combination shows msg in a
 * tip dialog and logs code, status, source and order token.
 */
package app.pay3

import app.log.ServiceLocator
import com.ld.pay.ui.BuyDeviceActivity

class BuyDeviceResultCallback(private val activity: BuyDeviceActivity) :
    Function3<Boolean, Int, String, Unit> {
    override fun invoke(status: Boolean, code: Int, msg: String) {
        if (status && code == 0) {
            activity.mViewModel.buySucceeded = true
            ServiceLocator.log("buy success.")
            activity.onPaySuccess()
        } else {
            activity.showTipDialog(msg)
            ServiceLocator.log(
                "buy fail, msg:$msg, code:$code, status:$status, from:${activity.mViewModel.fromType}, " +
                        "order:${activity.mViewModel.transferToken}"
            )
        }
    }
}
