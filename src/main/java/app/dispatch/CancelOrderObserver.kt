package app.dispatch

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity2
import kotlinx.coroutines.launch

/**
 * Observer of "event_ip_proxy_cancel_order" on the IP proxy purchase and renew pages (kind 0): the
 * value is the id of the order to cancel; a non-empty id starts the cancel request with its retries
 * ([cancelOrderRetry]) in the activity's lifecycle scope.
 */
class CancelOrderObserver(
    val activity: BaseActivity2<*, *>,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val orderId = t as String?
        if (orderId.isNullOrEmpty()) return
        activity.lifecycleScope.launch {
            cancelOrderRetry(orderId, 1, activity)
        }
    }
}
