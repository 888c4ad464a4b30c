/*
 * Reacts to a payment result by always closing a visible loading popup. On true it records the
 * order, tracks success, shows a toast, posts an event and finishes the activity.
 */
package app.callbacks2

import androidx.lifecycle.Observer
import app.device2.PurchaseTracker
import app.event.EventCenter
import com.ld.common.R
import com.ld.obdeza.activity.ObdeZaBuyNewActivity

class PaymentResultObserver(
    private val activity: ObdeZaBuyNewActivity,
) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        if (activity.getLoadingPopup().isShow) {
            activity.getLoadingPopup().dismiss()
        }
        // False and null only dismiss the popup, so the purchase screen stays open.
        if (t == true) {
            // An empty order id skips saving the last order, but success is still tracked.
            if (PurchaseTracker.orderId.isNotEmpty()) {
                PurchaseTracker.setLastCloudOrderData(PurchaseTracker.orderId)
            }
            PurchaseTracker.trackOrderResult("success")
            activity.showShortToastRes(R.string.payment_successful)
            EventCenter.getInstance().post(11, 2)
            activity.finish()
        }
    }
}
