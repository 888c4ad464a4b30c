/*
 * When a true result arrives, posts a refresh event whose key depends on isPurchase and closes the
 * host activity; false or null changes nothing.
 */
package app.dispatch

import androidx.lifecycle.Observer
import app.base.BaseActivity2
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * On result==true: post refresh event, then finish host activity if alive.
 */
class PurchaseRefreshObserver(
    val isPurchase: Boolean,
    val activity: BaseActivity2<*, *>
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val res = t as Boolean?
        if (res == true) {
            LiveEventBus.get<Boolean>(
                if (isPurchase) "event_ip_proxy_purchase_refresh" else "event_ip_proxy_refresh"
            ).post(true)
            // Skips finish when the activity is already finishing or destroyed.
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.finish()
            }
        }
    }
}
