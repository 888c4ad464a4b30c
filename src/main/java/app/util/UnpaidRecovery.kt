/*
 * Keeps one pending pay order id and its creation time in KeyValueStore and cancels orders through
 * cancelOrderRetry. recordPendingOrder stores the pair when an order is created, clearPendingOrder
 * blanks it, and onOrderFailed cancels an order at once. handleCode2103 reacts to a 2103 code:
 * once past a time block and a single-flight flag, it cancels the stored order if that order is at
 * most five minutes old, then runs onCleared.
 */
package app.util

import app.config.KeyValueStore
import app.log.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

object UnpaidRecovery {
    /**
     * SupervisorJob keeps one failed cancel coroutine from cancelling the others on this IO scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    internal val lastRecoveryTime = AtomicLong(0)
    internal val inFlight = AtomicBoolean(false)

    fun startRecovery(orderId: String?) {
        if (orderId.isNullOrEmpty()) return
        scope.launch {
            cancelOrderRetry(orderId, 1) {}
        }
    }

    /** A pay order came back from the server: kept so a later 2103 answer can cancel it. */
    @JvmStatic
    fun onOrderCreated(orderId: String?) = recordPendingOrder(orderId)

    /** The order request for [orderId] failed: the pending order is cancelled, with retries. */
    @JvmStatic
    fun onOrderFailed(orderId: String?) = startRecovery(orderId)

    /**
     * Blank strings make handleCode2103 read an empty id and pass the code through.
     */
    fun clearPendingOrder() {
        runCatching {
            KeyValueStore.getInstance().putString("unpaid_recovery_order_id", "")
            KeyValueStore.getInstance().putString("unpaid_recovery_order_time", "")
        }
    }

    @JvmStatic
    fun recordPendingOrder(orderId: String?) {
        if (orderId.isNullOrEmpty()) return
        runCatching {
            KeyValueStore.getInstance().putString("unpaid_recovery_order_id", orderId)
            KeyValueStore.getInstance().putString("unpaid_recovery_order_time", System.currentTimeMillis().toString())
        }.onFailure {
            ServiceLocator.logBusinessLdap("unpaid-recovery >>> record persist fail: ${it.message}")
        }
    }

    // Returns true when a recorded pending order is being cancelled before the retry.
    @JvmStatic
    fun handleCode2103(
        onCleared: Runnable,
        code: Int?,
    ): Boolean {
        if (code != 2103) return false
        val now = System.currentTimeMillis()
        val blockUntil = lastRecoveryTime.get() + 30_000L
        // While lastRecoveryTime is 0 this block is skipped; a positive value T blocks until T +
        // 30000 ms.
        if (lastRecoveryTime.get() > 0 && now < blockUntil) {
            ServiceLocator.logBusinessLdap("unpaid-recovery >>> retry after recovery blocked, pass-through")
            return false
        }
        // Only the caller that flips the flag from false to true continues; concurrent callers
        // pass through with false.
        if (!inFlight.compareAndSet(false, true)) {
            ServiceLocator.logBusinessLdap("unpaid-recovery >>> recovery in flight, pass-through")
            return false
        }
        val stored = runCatching {
            KeyValueStore.getInstance().getString("unpaid_recovery_order_id")
        }.getOrNull().orEmpty()
        val storedTime = runCatching {
            KeyValueStore.getInstance().getString("unpaid_recovery_order_time")?.toLongOrNull() ?: 0L
        }.getOrNull() ?: 0L
        // Records older than five minutes are ignored
        val targetOrderId = if (stored.isNotEmpty() && storedTime > 0L && now - storedTime <= 300_000L) stored else ""
        if (targetOrderId.isEmpty()) {
            inFlight.set(false)
            ServiceLocator.logBusinessLdap("unpaid-recovery >>> no pending order recorded (or expired), pass-through")
            return false
        }
        ServiceLocator.logBusinessLdap("unpaid-recovery >>> code=2103, cancel pending order:$targetOrderId then retry")
        scope.launch {
            // onCleared runs whether the cancel succeeded or gave up after three attempts, because
            // the Boolean is ignored.
            cancelOrderRetry(targetOrderId, 1) { onCleared.run() }
        }
        return true
    }
}
