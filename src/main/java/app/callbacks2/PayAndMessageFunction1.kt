/*
 * Runs one-argument callbacks by kind. Kind 0 sends the control screen's frame count to the SDK
 * server's preview and closes the screen. Kind 1 clears a badge on the message screen. Any other
 * kind takes a purchase and a price from the recharge dialog and opens a confirmation dialog for
 * them.
 */
package app.callbacks2

import android.util.Pair
import android.widget.TextView
import com.android.billingclient.api.Purchase
import com.ld.common.R
import com.ld.common.server.IBrireRiaSdkServer
import com.ld.common.ui.SelectDialog
import com.ld.message.MyMessageActivity
import com.ld.pay.ui.RechargeBalanceDialog
import com.ld.obdeza.activity.ObdeZaControlActivity
import app.log.ServiceLocator
import app.callbacks.ClickHandler
import app.pay3.RechargeDialogClickListener

class PayAndMessageFunction1(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val activity = target as ObdeZaControlActivity
                val item = arg as Unit
                ServiceLocator.getService(IBrireRiaSdkServer::class.java).updatePreview(activity.viewModel.frameCount.toString())
                activity.finish()
            }
            1 -> {
                val activity = target as MyMessageActivity
                val pagerTitles = arg as List<*>
                // Reads the badge in slot 2. If that entry is missing, or its badge view is not a
                // TextView, view is null.
                val view = activity.badges.get(2)?.badgeView as? TextView
                if (view == null) {
                    ServiceLocator.logErrorMessage("comment tab badge view is null")
                } else {
                    // The badge view is cleared only when it was a TextView.
                    activity.badges.get(2)?.badgeView = null
                }
            }
            else -> {
                val dialog = target as RechargeBalanceDialog
                val pair = arg as Pair<*, *>
                val purchase = pair.first as Purchase
                val price = pair.second as Int
                val selectDialog = SelectDialog()
                selectDialog.title = dialog.getString(R.string.tip)
                selectDialog.content = dialog.getString(R.string.dialog_pay_report_text)
                selectDialog.rightText = dialog.getString(R.string.dialog_pay_report_right_btn)
                selectDialog.leftText = dialog.getString(R.string.cancel)
                // The left button runs ClickHandler kind 4 on the recharge dialog. The right
                // button gives the price, the dialog and the purchase to
                // RechargeDialogClickListener.
                selectDialog.leftClickListener = ClickHandler(dialog, 4)
                selectDialog.rightClickListener = RechargeDialogClickListener(
                    price,
                    dialog,
                    purchase
                )
                // Showing it through childFragmentManager ties this dialog to the recharge
                // dialog's lifecycle.
                selectDialog.show(dialog.childFragmentManager, "show_report")
            }
        }
    }
}
