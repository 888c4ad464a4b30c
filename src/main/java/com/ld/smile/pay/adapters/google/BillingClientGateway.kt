/*
 * Wraps one Play Billing client and serialises connecting to it. initialize creates the client
 * once. connect then answers at once when the gateway is released, uninitialised or already ready.
 * Otherwise it queues the caller and starts at most one startConnection at a time. The setup
 * callback, or a startConnection failure, drains the whole queue through failPendingRequests. That
 * sends one shared result to every queued listener and then to the gateway's own listener, on the
 * main thread. Shared fields are guarded by locking on the gateway instance, and listener calls
 * are made after the lock is released. A successful setup caches the subscriptions feature check
 * in subscriptionSupport for later readers.
 */
package com.ld.smile.pay.adapters.google

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDPayListener
import com.ld.smile.pay.internal.LDInPayListener
import com.ld.smile.util.LDLog
import com.ld.smile.util.runMain

internal class BillingClientGateway(
    private val listener: LDInPayListener,
    private val clientFactory: ((Context) -> BillingClient)? = null,
    private val purchasesListener: PurchasesUpdatedListener
) {
    /**
     * Volatile so callbacks and runMain blocks can read it without the lock; once true, initialize
     * throws, connect fails at once, and callbacks and failPendingRequests deliver nothing.
     */
    @Volatile
    var released = false

    /**
     * Null until initialize runs and assigned only inside its lock, so connect treats null as "not
     * initialized".
     */
    var client: BillingClient? = null
        private set
    /**
     * True while a startConnection is outstanding, so concurrent connect calls only queue; cleared
     * when the queue is drained or the service disconnects.
     */
    var connectPending = false

    /**
     * Holds an OK or FEATURE_NOT_SUPPORTED result from the subscriptions check; null when
     * unchecked, after reset, or when the check failed.
     */
    @Volatile
    var subscriptionSupport: BillingResult? = null
        private set

    /**
     * Set by checkSubscriptionSupport and cleared only by reset, so a reconnect after a disconnect
     * or failed setup re-runs the check.
     */
    @Volatile
    private var setupInProgress = false

    /**
     * Guarded by the gateway lock; failPendingRequests empties it in one step.
     */
    val pendingRequests = mutableListOf<ConnectionRequest>()

    /**
     * A second call is a no-op, and a call after release throws IllegalStateException from check.
     */
    fun initialize(context: Context) {
        synchronized(this) {
            check(!released) { "billing client gateway is released" }
            if (client != null) return

            // The application context is used, so the client never keeps the caller's short-lived
            // context.
            val appContext = context.applicationContext
            // A factory that returns null falls through to the default builder below.
            val customClient = clientFactory?.invoke(appContext)
            if (customClient != null) {
                client = customClient
                return
            }

            val pendingParams = PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build()
            client = BillingClient.newBuilder(appContext)
                .setListener(purchasesListener)
                .enablePendingPurchases(pendingParams)
                .enableAutoServiceReconnection()
                .build()
        }
    }

    /**
     * Returns false only for an immediate error or a throwing startConnection. For example, two
     * calls made before the client is ready both queue, only the first starts the connection, and
     * both receive the same setup result.
     */
    fun connect(listener: LDPayListener): Boolean {
        val immediateError: LDException?
        val shouldStart: Boolean
        val isReady: Boolean
        synchronized(this) {
            when {
                released -> {
                    immediateError = LDException("billing client gateway is released")
                    shouldStart = false
                    isReady = false
                }

                client == null -> {
                    immediateError = LDException("Google PBL8 billing client is not initialized")
                    shouldStart = false
                    isReady = false
                }

                // Ready: the caller is answered directly and never queued, so the gateway's own
                // listener is not told.
                client?.isReady == true -> {
                    immediateError = null
                    shouldStart = false
                    isReady = true
                }

                else -> {
                    immediateError = null
                    // Every call is queued, even repeats from the same listener, and each queued
                    // entry is notified separately.
                    pendingRequests += ConnectionRequest(listener)
                    isReady = false
                    shouldStart = !connectPending
                    if (shouldStart) {
                        connectPending = true
                    }
                }
            }
        }

        immediateError?.let { error ->
            runMain { listener.onConnection(error) }
            return false
        }
        if (isReady) {
            checkSubscriptionSupport()
            runMain { listener.onConnection(null) }
            return true
        }
        // Another call already started the connection, so this request waits for that setup
        // result.
        if (!shouldStart) return true

        return try {
            client!!.startConnection(
                object : BillingClientStateListener {
                    override fun onBillingServiceDisconnected() {
                        val shouldFailRequests = synchronized(this@BillingClientGateway) {
                            // This return leaves onBillingServiceDisconnected entirely, so a
                            // released gateway also skips the disconnect notification below.
                            if (released) return
                            // Clearing the cached check makes the next successful setup query
                            // subscription support again.
                            reset()
                            (connectPending && pendingRequests.isNotEmpty()).also {
                                connectPending = false
                            }
                        }
                        if (shouldFailRequests) {
                            failPendingRequests(LDException("billing service disconnected during setup"))
                        }
                        // The gateway listener hears every disconnect, whether or not requests
                        // were waiting.
                        runMain {
                            if (!released) {
                                this@BillingClientGateway.listener.onDisconnected()
                            }
                        }
                    }

                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        val error = if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            // The check is cached before success is delivered, so listeners can
                            // read subscriptionSupport as soon as they are called.
                            checkSubscriptionSupport()
                            null
                        } else {
                            reset()
                            LDException(
                                billingResult.responseCode,
                                formatFailure(billingResult, "connect billing")
                            )
                        }
                        // A null error delivers success to the whole queue; a failure carries the
                        // billing response code.
                        failPendingRequests(error)
                    }
                }
            )
            true
        } catch (throwable: Throwable) {
            // Clears connectPending too, so a later connect can try again.
            failPendingRequests(LDException("start billing connection failed", throwable))
            false
        }
    }

    @Synchronized
    fun reset() {
        subscriptionSupport = null
        setupInProgress = false
    }

    private fun checkSubscriptionSupport() {
        // Runs the subscriptions check at most once until reset() clears the flag.
        synchronized(this) {
            if (released || setupInProgress) return
            setupInProgress = true

            try {
                val result: BillingResult = client!!.isFeatureSupported(
                    BillingClient.FeatureType.SUBSCRIPTIONS
                )
                // FEATURE_NOT_SUPPORTED is cached as a result so subscriptionError can report it.
                // Other codes leave null, which subscriptionError treats as no error.
                when (result.responseCode) {
                    BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
                    BillingClient.BillingResponseCode.OK -> {
                        subscriptionSupport = result
                    }

                    else -> {
                        subscriptionSupport = null
                        LDLog.e(
                            "BillingClientGateway -> ${
                                formatFailure(
                                    result,
                                    "check subscriptions support"
                                )
                            }"
                        )
                    }
                }
            } catch (throwable: Throwable) {
                subscriptionSupport = null
                LDLog.e("BillingClientGateway -> check subscriptions support failed: ${throwable.toString()}")
            }
        }
    }

    /**
     * The queue is copied and cleared under the lock, so a connect arriving during delivery starts
     * a fresh round. Queued listeners are called before the gateway listener.
     */
    private fun failPendingRequests(error: LDException?) {
        val requests: List<ConnectionRequest>
        synchronized(this) {
            if (released) return
            connectPending = false
            requests = pendingRequests.toList()
            pendingRequests.clear()
        }
        runMain {
            deliverResults(requests, error)
            listener.onConnection(error)
        }
    }

    /**
     * onReady, when set, runs after its listener and only on success.
     */
    internal data class ConnectionRequest(
        val listener: LDPayListener,
        val onReady: (() -> Unit)? = null
    )

    companion object {
        /**
         * Each request gets the result in list order, and a failure skips onReady.
         */
        internal fun deliverResults(
            requests: List<ConnectionRequest>,
            error: LDException?
        ) {
            requests.forEach { request ->
                request.listener.onConnection(error)
                if (error == null) {
                    request.onReady?.invoke()
                }
            }
        }
    }
}
