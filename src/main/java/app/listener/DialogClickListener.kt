/*
 * Routes one click to one of eleven responses picked by the action code given at construction,
 * casting the untyped target to the class that branch expects. Most branches close a dialog or
 * finish or back out of an activity, while action 9 drives the order flow of a BuyDeviceActivity
 * through its TransferViewModel. The SyncNoOperationDialog branch reads and writes
 * ClickDebounce.lastClickTime, the same timestamp the sibling listeners use, so their debounce
 * windows overlap. A target whose class does not match the action code fails at the cast with
 * ClassCastException.
 */
package app.listener

import android.view.View
import app.pay3.BuyDeviceResultCallback
import app.pay3.RenewResultCallback
import app.click.ClickDebounce
import app.click2.ClickDebounceUtils
import app.util.TransferTypes
import app.wallet3.TransferViewModel
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.ld.common.ui.SelectDialogCountDownTimer
import com.ld.pay.ui.BuyDeviceActivity
import com.ld.pay.ui.pop.WebRechargePop
import com.ld.obdeza.activity.IpProxyBatchUnbindActivity
import com.ld.obdeza.activity.NewbieOfferActivity
import com.ld.obdeza.activity.SecurityPasswordResultActivity
import com.ld.obdeza.activity.TransferResultActivity
import com.ld.obdeza.pop.PopFreeTrialOrder
import com.ld.obdeza.pop.PopIpProxyEdit
import com.ld.obdeza.sync.SyncNoOperationDialog

/**
 * target is typed Any so one class can serve unrelated owners; every code outside 0 to 9 falls
 * into the else branch and is treated as a WebRechargePop.
 */
class DialogClickListener(
    val target: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val timer = target as SelectDialogCountDownTimer
                val dialog = timer.dialog
                // Dismisses before forwarding, so the right-button listener runs with the dialog
                // already closed; a null listener means the click only closes the dialog.
                dialog.dismissSafely()
                val r = dialog.rightClickListener
                if (r != null) {
                    r.onClick(v)
                }
            }
            1 -> {
                PopFreeTrialOrder.onCloseClicked(target as PopFreeTrialOrder, v)
            }
            2 -> {
                PopIpProxyEdit.editOnClick(target as PopIpProxyEdit, v)
            }
            3 -> {
                // The cast is the whole branch: it checks the target's type and does nothing else
                // with the click.
                target as MaxNativeAd // AppLovin stand-in: the SDK's native ad view handles its own click
            }
            4 -> {
                val dialog = target as SyncNoOperationDialog
                // Ignore clicks that follow the previous one within 500 ms
                val currentTime = System.currentTimeMillis()
                // With lastClickTime at 10000, a tap at 10400 gives 400, below 500, and is dropped
                // without moving the timestamp; a tap at 10500 passes and becomes the new
                // reference.
                if (currentTime - ClickDebounce.lastClickTime >= 500L) {
                    ClickDebounce.lastClickTime = currentTime
                    dialog.dismissSafely()
                }
            }
            5 -> {
                val activity = target as IpProxyBatchUnbindActivity
                activity.finish()
            }
            6 -> {
                val activity = target as NewbieOfferActivity
                // Called before purchase(true), so the 1000 ms block on the view is already in
                // place when the purchase starts.
                ClickDebounceUtils.disableFor(v, 1000L)
                activity.purchase(true)
            }
            7 -> {
                val activity = target as SecurityPasswordResultActivity
                activity.finish()
            }
            8 -> {
                val activity = target as TransferResultActivity
                activity.onBackPressed()
            }
            9 -> {
                val activity = target as BuyDeviceActivity
                ClickDebounceUtils.disableFor(v, 1000L)
                // For a receive transfer, if changeInfo is still null the query is started and a loading
                // toast shown; a second tap after it loads handles the order.
                if (TransferTypes.isReceiveType((activity.mViewModel as TransferViewModel).fromType)) {
                    val pc = (activity.mViewModel as TransferViewModel).changeInfo
                    // The else branch relies on changeInfo having been loaded by an earlier tap;
                    // fetchOrder is reached only on the tap after it is non-null.
                    if (pc == null) {
                        (activity.mViewModel as TransferViewModel).loadChangeInfo()
                        activity.showToast("Loading")
                        Unit
                    } else {
                        (activity.mViewModel as TransferViewModel).fetchOrder()
                        Unit
                    }
                } else {
                    // For other transfer types the order needs a note; without it only an error
                    // toast appears and no loading dialog is shown.
                    val at = (activity.mViewModel as TransferViewModel).note
                    if (at == null) {
                        activity.showToast("Server error Not Order ID")
                        Unit
                    } else {
                        activity.showLoadingDialog()
                        val orderNo = (activity.mViewModel as TransferViewModel).orderNo
                        // A null or empty orderNo selects BuyDeviceResultCallback and any other
                        // value RenewResultCallback; both go to the same queryOrderResult, so only
                        // the result handling differs.
                        if (orderNo == null || orderNo.isEmpty()) {
                            (activity.mViewModel as TransferViewModel).queryOrderResult(BuyDeviceResultCallback(activity))
                            Unit
                        } else {
                            ((activity.mViewModel as TransferViewModel).queryOrderResult(RenewResultCallback(activity)))
                        }
                    }
                }
            }
            else -> {
                (target as WebRechargePop).dismiss()
            }
        }
    }
}
