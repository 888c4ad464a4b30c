/*
 * Cancels an order and retries failures with a growing attempt count, launching each retry as a
 * new coroutine in the activity's lifecycle scope 500 ms later. A successful response posts true
 * on event_ip_proxy_refresh. A failure at attempt 3 or above logs the error and runs
 * CodeFocusListener(activity, 0) on the UI thread instead of retrying.
 */
package app.dispatch

import app.base.BaseActivity2
import app.log.ServiceLocator
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import login.LoginManager2
import androidx.lifecycle.lifecycleScope

internal suspend fun cancelOrderRetry(orderId: String, attempt: Int, activity: app.base.BaseActivity2<*, *>) {
    try {
        val api = ServiceLocator.getApiProvider().obtainDeviceApi()
        val uid = LoginManager2.getInstance().uid
        val token = LoginManager2.getInstance().token
        val resp = api.cancelOrder(uid, token, orderId)
        if (resp.isOk()) {
            LiveEventBus.get<Boolean>("event_ip_proxy_refresh").post(true)
            return
        }
        // Starting from 1, attempts 1 and 2 each schedule a retry and the third failure gives up.
        if (attempt >= 3) {
            ServiceLocator.logErrorWithTag("IpProxy", "cancelOrder exhausted 3 attempts, notify user")
            activity.runOnUiThread(CodeFocusListener(activity, 0))
            return
        }
        delay(500)
        if (orderId.isEmpty()) return
        // Launching a new coroutine lets this call return, and lifecycleScope drops pending
        // retries once the activity is destroyed.
        activity.lifecycleScope.launch {
            cancelOrderRetry(orderId, attempt + 1, activity)
        }
        return
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine stops instead of being counted as a failed
        // attempt.
        if (e is CancellationException) throw e
        ServiceLocator.logErrorWithTag("IpProxy", "cancelOrder failed(attempt=$attempt): ${e.message}")
    }
    if (attempt >= 3) {
        ServiceLocator.logErrorWithTag("IpProxy", "cancelOrder exhausted 3 attempts, notify user")
        activity.runOnUiThread(CodeFocusListener(activity, 0))
        return
    }
    delay(500)
    if (orderId.isNotEmpty()) {
        activity.lifecycleScope.launch {
            cancelOrderRetry(orderId, attempt + 1, activity)
        }
    }
}
