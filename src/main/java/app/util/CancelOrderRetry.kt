/*
 * Cancels an order through the device API with the logged-in uid and token, logs each outcome, and
 * reports success or final failure to the callback on the main dispatcher.
 */
package app.util

import app.log.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Cancels the order; a failed attempt is relaunched until the third one, then the callback gets false.
suspend fun cancelOrderRetry(orderId: String, retryCount: Int, callback: (Boolean) -> Unit) {
    // runCatching catches an exception thrown by the call, and a null result counts as a failure
    // in the check below.
    val result = ResponseMapper.toWrapperDefault<Any?>(runCatching {
        ServiceLocator.getApiProvider().obtainDeviceApi().cancelOrder(ServiceLocator.getLoginServer().getUid(), ServiceLocator.getLoginServer().getToken(), orderId)
    })

    if (result?.isOk() == true) { 
        ServiceLocator.logBusinessLdap("unpaid-recovery >>> order:$orderId cancel success")
        withContext(Dispatchers.Main) { callback(true) }
    } else {
        ServiceLocator.logBusinessLdap("unpaid-recovery >>> order:$orderId cancel fail(count=$retryCount), code=${result?.code}")
        // Starting at 1, attempts 1 and 2 relaunch on UnpaidRecovery.scope without waiting, so
        // attempt 3 is the last, and the callback then runs from that relaunched coroutine.
        if (retryCount < 3) UnpaidRecovery.scope.launch { cancelOrderRetry(orderId, retryCount + 1, callback) }
        else withContext(Dispatchers.Main) { callback(false) }
    }
}
