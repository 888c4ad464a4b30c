package payment

import android.view.View
import com.android.billingclient.api.Purchase
import com.ld.pay.ui.WalletActivity

/**
 * Confirm button of the wallet's "report payment" dialog, shown when reporting a Google purchase
 * to the server gave up after its retries. [kind] is the step that failed, as posted with
 * purchaseResultData: 2 is the consume report, any other value the pay report; that report is
 * sent again for [purchase] while the loading dialog shows.
 */
class PayReportAction(
    val kind: Int,
    val activity: WalletActivity,
    val purchase: Purchase
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.showLoadingDialog()
        if (kind == 2) {
            activity.mViewModel.reportConsumeSucceed(purchase)
        } else {
            activity.mViewModel.reportPaySucceed(purchase)
        }
    }
}
