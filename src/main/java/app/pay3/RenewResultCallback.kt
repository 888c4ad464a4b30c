/*
 * Handles a renewal result like a purchase result. Status true with code 0 sets buySucceeded, logs
 * and calls onPaySuccess. Otherwise msg is shown in a tip dialog and the failure is logged with
 * code, status, source and order token.
 */
package app.pay3

import app.log.ServiceLocator
import com.ld.pay.ui.BuyDeviceActivity

class RenewResultCallback(val activity: BuyDeviceActivity) : Function3<Boolean, Int, String, Unit> {
    override fun invoke(status: Boolean, code: Int, msg: String) {
        if (status && code == 0) {
            activity.mViewModel.buySucceeded = true
            ServiceLocator.log("renew success")
            activity.onPaySuccess()
        } else {
            activity.showTipDialog(msg)
            ServiceLocator.log(
                "renew fail, msg:$msg, code:$code, status:$status, from:${activity.mViewModel.fromType}, " +
                        "order:${activity.mViewModel.transferToken}"
            )
        }
    }
}
