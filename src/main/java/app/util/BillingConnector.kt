/*
 * Opens a Google Play BillingClient on demand and caches it in GooglePriceProvider.billingClient
 * so later callers reuse a ready client. connect checks that cache without locking, then checks
 * again under GooglePriceProvider.inappMutex, so concurrent callers create at most one client at a
 * time. The coroutine suspends until setup finishes and resumes with whether the response code was
 * OK; the two nested classes are the cancellation hook and the setup callback for that suspension.
 */
package app.util

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.ld.base.arch.base.android.BaseApplication
import app.log.ServiceLocator
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock

class BillingConnector {
    class BillingEndConnection(private val client: BillingClient) : (Throwable?) -> Unit {
        override fun invoke(p1: Throwable?) {
            client.endConnection()
        }
    }

    class BillingSetupListener(private val cont: CancellableContinuation<Boolean>) :
        BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (cont.isActive) {
                // The isActive check stops a callback that arrives after cancellation, or a second
                // time, from resuming the continuation again, which would throw.
                cont.resume(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
            }
        }

        /**
         * A dropped connection is not handled here; the cached client is reused only while isReady
         * holds.
         */
        override fun onBillingServiceDisconnected() {}
    }

    suspend fun connect(): BillingClient? {
        // use existing client immediately
        GooglePriceProvider.billingClient?.takeIf { it.isReady }?.let { return it }
        // make sure only once client created
        return GooglePriceProvider.inappMutex.withLock {
            // Re-checked under the lock because another caller may have connected while this one
            // waited.
            GooglePriceProvider.billingClient?.takeIf { it.isReady }?.let { return@withLock it }
            val client = BillingClient.newBuilder(BaseApplication.getInstance())
                .setListener { _, _ -> }
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .build())
                .build()
            // Cancelling the waiting coroutine ends the half-opened connection.
            suspendCancellableCoroutine { cont ->
                cont.invokeOnCancellation(BillingEndConnection(client))
                client.startConnection(BillingSetupListener(cont))
            }.also { ok ->
                if (ok) {
                    GooglePriceProvider.billingClient = client
                } else {
                    ServiceLocator.e("GooglePriceProvider", "billing connect fail")
                    client.endConnection()
                }
            }.takeIf { it }?.let { client }
        }

    }

}
