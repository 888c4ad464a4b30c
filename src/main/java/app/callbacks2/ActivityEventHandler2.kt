/*
 * Handles two-argument callbacks for three activities. The branch is picked by caseIndex, and
 * receiver, p1 and p2 are cast to the types that branch expects, so a mismatch throws
 * ClassCastException. Branch 0 drives a countdown label for obtaining a code. Branch 1 hands a
 * preview failure to PreviewFailureRunnable on the UI thread. Any other index reports a payment
 * result. Every branch returns Unit.
 */
package app.callbacks2

import androidx.appcompat.app.AppCompatActivity
import app.coroutine.disableView
import app.coroutine.enableView
import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R
import com.ld.common.ui.SelectDialog
import com.ld.pay.ui.BuyDeviceActivity
import com.ld.obdeza.activity.ChangeBAEActivity
import com.ld.obdeza.activity.SyncOperationActivity
import dialogs.SelectDialogAction

class ActivityEventHandler2(val receiver: AppCompatActivity, val caseIndex: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> (receiver as ChangeBAEActivity).run {
            // p1 is seconds left and p2 picks the state. For example, (30L, false) shows the retry
            // text plus "(30s)", greyed and disabled, while any p1 with true shows plain retry
            // text and enables the view.
            val netSecond = p1 as Long
            val netCrash = p2 as Boolean
            if (netCrash) {
                binding.tvValidateObtainCode.text = getString(R.string.retry)
                binding.tvValidateObtainCode.setTextColor(ColorUtils.getColor(R.color.color_FFB83D))
                binding.tvValidateObtainCode.enableView()
            } else {
                binding.tvValidateObtainCode.text = "${getString(R.string.retry)}(${netSecond}s)"
                binding.tvValidateObtainCode.setTextColor(ColorUtils.getColor(R.color.color_c4c4c4))
                binding.tvValidateObtainCode.disableView()
            }
            Unit
        }
        // runOnUiThread makes the runnable's reads of activity state, and the refresh it may
        // start, run on the UI thread. p1 is the device id and p2 the optional error.
        1 -> {
            (receiver as SyncOperationActivity).runOnUiThread(
                PreviewFailureRunnable(
                    receiver,
                    p1 as Int,
                    p2 as Throwable?
                )
            )
            Unit
        }

        else -> {
            (receiver as BuyDeviceActivity).run {
                // p1 is a nullable code and p2 a nullable message. Only code 3001 opens the
                // wallet-balance dialog; every other code, null included, shows the message as a
                // tip.
                val netYr = p1 as Int?
                val netCall = p2 as String?
                if (netYr != null && netYr == 3001) {
                    val dialog = SelectDialog()
                    dialog.showIcon = false
                    dialog.title = getString(R.string.Wallet_balance_is_insufficient)
                    dialog.content =
                        getString(R.string.your_wallet_balance_is_insufficient_pay_this_order)
                    dialog.rightText = getString(R.string.recharge)
                    dialog.leftText = getString(R.string.close)
                    // Only the right button gets an action here, SelectDialogAction case 1; no
                    // left listener is set.
                    dialog.rightClickListener = SelectDialogAction(dialog, 1)
                    dialog.show(supportFragmentManager, TAG)
                } else {
                    // orEmpty() keeps a null message from reaching showTipDialog.
                    showTipDialog(netCall.orEmpty())
                }
            }
            Unit
        }
    }
}
