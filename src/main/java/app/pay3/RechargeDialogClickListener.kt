/*
 * On click, reports a purchase through the recharge dialog's view model: mode 1 reports payment
 * success, mode 2 reports consumption success, and other modes do nothing.
 */
package app.pay3

import android.view.View
import com.android.billingclient.api.Purchase
import com.ld.pay.ui.RechargeBalanceDialog

class RechargeDialogClickListener(
    private val mode: Int,
    private val dialog: RechargeBalanceDialog,
    private val purchase: Purchase
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            1 -> dialog.mViewModel.reportPaySucceed(purchase)
            2 -> dialog.mViewModel.reportConsumeSucceed(purchase)
            else -> {}
        }
    }
}
