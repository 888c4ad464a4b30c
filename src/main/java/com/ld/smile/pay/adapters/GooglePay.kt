/*
 * Adapts the Google Play Billing client to the SDK's IPay payment interface. Most entry points go
 * through ensureReady first. It lazily builds one shared GooglePayAdapter coordinator, connects
 * its billing client if it is not ready, replays locally cached orders once, and only then runs
 * the requested work. Purchases, order repair, product and purchase queries, and the
 * alternative-billing, config and external-link calls are each delegated to the coordinator's
 * purchaseHandler, purchaseRestorer, productQuery or raw client. The coordinator, the cached-order
 * flag and the public listener list live in the companion object, so all GooglePay instances share
 * them, and onDestroy tears that shared state down.
 */
package com.ld.smile.pay.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingProgramAvailabilityListener
import com.android.billingclient.api.BillingProgramReportingDetailsListener
import com.android.billingclient.api.BillingProgramReportingDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.LaunchExternalLinkParams
import com.android.billingclient.api.LaunchExternalLinkResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.ld.smile.LDSdk
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.IPay
import com.ld.smile.pay.LDNotifyInfo
import com.ld.smile.pay.LDPayCallback
import com.ld.smile.pay.LDPayInfo
import com.ld.smile.pay.LDPayListener
import com.ld.smile.pay.LDPurchase
import com.ld.smile.pay.LDSaveInfo
import com.ld.smile.pay.PayListenerNotifier
import com.ld.smile.pay.PayType
import com.ld.smile.pay.ProductType
import com.ld.smile.pay.adapters.google.GooglePayAdapter
import com.ld.smile.pay.adapters.google.GooglePlayChecker
import com.ld.smile.pay.adapters.google.FailedCallback
import com.ld.smile.pay.adapters.google.NotInitializedCallback
import com.ld.smile.pay.adapters.google.PurchaseQueryListener
import com.ld.smile.pay.adapters.google.RepairOrderWorker
import com.ld.smile.pay.adapters.google.DeliverResultsAction
import com.ld.smile.pay.adapters.google.LaunchAfterQuery
import com.ld.smile.pay.adapters.google.StoreProductsListener
import com.ld.smile.pay.cache.PayCacheHelper
import com.ld.smile.pay.internal.LDInPayListener
import com.ld.smile.pay.track.LDPayTrack
import com.ld.smile.util.LDLog
import com.ld.smile.util.runMain
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds no instance state: every instance reads and writes the companion's shared coordinator, so
 * two GooglePay objects drive the same billing connection, and onDestroy on either releases it for
 * both.
 */
class GooglePay : IPay {

    /**
     * 初始化支付SDK
     */
    override fun init(context: Context, listener: LDCallback<Boolean>?) {
        LDLog.d("GooglePay PBL8 -> init")
        // Only connects through ensureReady; the listener gets true once connected, or false with
        // the connection or setup exception, and a null listener still triggers the connection.
        ensureReady(
            context = context,
            onReady = {
                listener?.done(true, null)
            },
            onError = {
                listener?.done(false, it)
            },
        )
    }

    override fun onNewIntent(intent: Intent?) {
        // Intents play no part in this billing path; only a debug log is written.
        LDLog.d("GooglePay PBL8 -> onNewIntent")
    }

    override fun onDestroy() {
        // The coordinator is taken and cleared under the same lock that coordinator() uses to
        // create it, so a concurrent caller gets either the old instance or, after clearing, a
        // freshly built one.
        val coordinator: GooglePayAdapter?
        synchronized(COORDINATOR_LOCK) {
            coordinator = COORDINATOR
            COORDINATOR = null
        }
        // Release runs outside the lock because it ends the client connection and posts results to
        // waiting requests.
        coordinator?.let(::releaseCoordinator)
        // Resetting the flag lets the next ready connection replay cached orders again.
        CACHE_ORDERS_NOTIFIED.set(false)
    }

    /**
     * 添加监听
     */
    fun addListener(listener: LDPayListener) {
        // A listener already in the list is not added a second time, so it does not receive each
        // broadcast twice.
        if (!PUBLIC_LISTENERS.contains(listener)) {
            PUBLIC_LISTENERS.add(listener)
        }
    }

    /**
     * 移除监听
     */
    fun removeListener(listener: LDPayListener) {
        PUBLIC_LISTENERS.remove(listener)
    }

    /**
     * 删除所有监听
     */
    fun cleanListeners() {
        // Clears listeners for every GooglePay instance, since the list lives in the companion
        // object.
        PUBLIC_LISTENERS.clear()
    }

    /**
     * 是否初始化完成
     */
    val isReady: Boolean
        get() = coordinator().connector.client?.isReady == true

    /**
     * 启动支付
     */
    override fun startPay(activity: Activity, info: LDPayInfo, callback: LDPayCallback) {
        if (activity == null) {
            runMain(GooglePlayChecker.ActivityMissingTask(callback))
            return
        }
        // Play services availability is checked before any billing client work; when unavailable,
        // the callback is handed a ServiceUnavailableTask through runMain and no connection is
        // attempted.
        if (!GooglePlayChecker.isGooglePlayAvailable(activity)) {
            runMain(GooglePlayChecker.ServiceUnavailableTask(callback))
            return
        }
        // validatePayInfo has already posted the error to the callback, so a false result only
        // stops the flow here.
        if (!validatePayInfo(info, callback)) {
            return
        }
        // Inside onReady the order matters: purchaseHandler.startPay must accept the request
        // first, then subscription support is checked, then product details are queried and
        // LaunchAfterQuery launches the billing flow with this activity.
        ensureReady(
            context = activity.applicationContext,
            onReady = {
                val coordinator = coordinator()
                LDLog.e("pbl8_launch_pay_start productId=${info.productId}, type=${info.productType}")
                if (!coordinator.purchaseHandler.startPay(info, callback)) {
                    // A false return from purchaseHandler.startPay ends the launch, with any
                    // reporting left to the handler.
                    return@ensureReady
                }
                val unsupportedException = coordinator.productQuery.subscriptionError(info.productType)
                if (unsupportedException != null) {
                    LDLog.e("pbl8_launch_pay_unsupported type=${info.productType}", unsupportedException)
                    // An unsupported product type is recorded for tracking through
                    // payListener.onPayRequest, then the current session is failed with the same
                    // exception so the purchase session ends with that error.
                    coordinator.purchaseHandler.let { handler ->
                        handler.payListener.onPayRequest(info, unsupportedException)
                        handler.failSession(handler.session, unsupportedException)
                    }
                    return@ensureReady
                }
                coordinator.productQuery.queryProductDetails(
                    productType = info.productType,
                    productIds = listOf(info.productId),
                    onResult = LaunchAfterQuery(coordinator, info, activity),
                )
            },
            onError = {
                GLOBAL_LISTENER.onPayRequest(info, it)
                callback.onError(it)
            },
        )
    }

    /**
     * 补单
     *
     * @param userId        用户id
     * @param productType  商品类型
     */
    override fun repairOrder(
        userId: String,
        productType: ProductType,
        callback: LDCallback<Boolean>?,
        platformUid: String?,
    ) {
        // Guards run cheapest first: the Play service check, then the blank userId, then the SDK
        // context and the connection.
        if (!GooglePlayChecker.checkGooglePlayService(callback)) {
            return
        }
        // A blank userId such as "  " fails at once with false, and no purchases are queried.
        if (userId.isBlank()) {
            callback?.done(false, LDException("userId is empty"))
            return
        }
        // getSdkContext posts its own failure to the callback and returns null, so the elvis
        // return ends repairOrder without connecting; once ready, purchases of productType are
        // handed to RecoveryHandler together with userId and platformUid.
        ensureReady(
            context = getSdkContext { callback?.done(false, it) } ?: return,
            onReady = {
                val coordinator = coordinator()
                val orders = coordinator.purchaseRestorer
                val notSupportedException = orders.orderStore.subscriptionError(productType)
                if (notSupportedException != null) {
                    callback?.done(false, notSupportedException)
                    return@ensureReady
                }
                orders.orderStore.queryPurchases(
                    productType,
                    RepairOrderWorker.RecoveryHandler(callback, orders, userId, productType, platformUid),
                )
            },
            onError = { callback?.done(false, it) },
        )
    }

    /**
     * 查询商品
     */
    override fun queryStoreProducts(
        productType: ProductType,
        productIds: List<String?>,
        listener: LDCallback<List<*>?>?,
    ) {
        if (!GooglePlayChecker.checkGooglePlayService(listener)) {
            return
        }
        // Null ids are dropped before the query, so listOf(null, "a") queries only "a"; a setup or
        // connection failure reaches the listener as a null list with the exception.
        ensureReady(
            context = getSdkContext { listener?.done(null, it) } ?: return,
            onReady = {
                coordinator().productQuery.queryProductDetails(
                    productType = productType,
                    productIds = productIds.filterNotNull(),
                    onResult = StoreProductsListener(object : LDCallback<List<ProductDetails>> {
                        // Adapts the typed List<ProductDetails> callback to the listener's wider
                        // List<*> type without changing the values.
                        override fun done(t: List<ProductDetails>?, exception: LDException?) {
                            listener?.done(t, exception)
                        }
                    }),
                )
            },
            onError = { listener?.done(null, it) },
        )
    }

    /**
     * 查询已购买
     */
    fun queryPurchasesAsync(productType: ProductType, listener: LDCallback<List<Purchase>>?) {
        if (!GooglePlayChecker.checkGooglePlayService(listener)) {
            return
        }
        ensureReady(
            context = getSdkContext { listener?.done(null, it) } ?: return,
            onReady = {
                val coordinator = coordinator()
                val client = coordinator.connector.client
                if (client == null) {
                    runMain(NotInitializedCallback(listener))
                    return@ensureReady
                }
                val unsupportedException = coordinator.productQuery.subscriptionError(productType)
                if (unsupportedException != null) {
                    runMain(FailedCallback(listener, unsupportedException))
                    return@ensureReady
                }
                coordinator.productQuery.queryPurchases(
                    productType = productType,
                    onResult = PurchaseQueryListener(listener),
                )
            },
            onError = { listener?.done(null, it) },
        )
    }

    /**
     * Unlike the sibling calls, this one does not connect first; when no client exists yet it only
     * logs and returns without calling the listener, and an existing client is used whether or not
     * it is ready.
     */
    fun isBillingProgramAvailableAsync(billingProgram: Int, listener: BillingProgramAvailabilityListener) {
        val coordinator = coordinator()
        val client = coordinator.connector.client
        if (client == null) {
            LDLog.e("isBillingProgramAvailableAsync failed: GooglePay.init(context) has not been called")
            return
        }
        client.isBillingProgramAvailableAsync(billingProgram, listener)
    }

    fun createAlternativeBillingOnlyReportingDetailsAsync(
        listener: AlternativeBillingOnlyReportingDetailsListener,
    ) {
        // This overload resolves the SDK application context, so no activity is needed; both a
        // missing client and a connection error answer the listener with a BillingResult and null
        // details.
        ensureReady(
            onReady = {
                val coordinator = coordinator()
                val client = coordinator.connector.client
                if (client == null) {
                    listener.onAlternativeBillingOnlyTokenResponse(
                        GooglePayAdapter.notInitializedResult("create alternative billing only reporting details"),
                        null,
                    )
                    return@ensureReady
                }
                client.createAlternativeBillingOnlyReportingDetailsAsync(listener)
            },
            onError = {
                listener.onAlternativeBillingOnlyTokenResponse(it.toBillingResult("create alternative billing only reporting details"), null)
            },
        )
    }

    /**
     * When the client is already ready, the dialog's own result is returned; otherwise a queued OK
     * result comes back at once and any later failure reaches the listener's dialog response
     * instead.
     */
    fun showAlternativeBillingOnlyInformationDialog(
        activity: Activity,
        listener: AlternativeBillingOnlyInformationDialogListener,
    ): BillingResult {
        return executeBillingActionWhenReady(
            context = activity.applicationContext,
            input = "show alternative billing only information dialog",
            block = {
                val coordinator = coordinator()
                val client = coordinator.connector.client
                client?.showAlternativeBillingOnlyInformationDialog(activity, listener)
                    ?: GooglePayAdapter.notInitializedResult("show alternative billing only information dialog")
            },
            onDeferredError = { result ->
                listener.onAlternativeBillingOnlyInformationDialogResponse(result)
            },
        )
    }

    fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) {
        // Availability is asked only after connecting; setup failures are converted to a
        // BillingResult for the same listener method.
        ensureReady(
            onReady = {
                val coordinator = coordinator()
                val client = coordinator.connector.client
                if (client == null) {
                    listener.onAlternativeBillingOnlyAvailabilityResponse(
                        GooglePayAdapter.notInitializedResult("check alternative billing only availability"),
                    )
                    return@ensureReady
                }
                client.isAlternativeBillingOnlyAvailableAsync(listener)
            },
            onError = {
                listener.onAlternativeBillingOnlyAvailabilityResponse(it.toBillingResult("check alternative billing only availability"))
            },
        )
    }

    fun createBillingProgramReportingDetailsAsync(
        params: BillingProgramReportingDetailsParams,
        listener: BillingProgramReportingDetailsListener,
    ) {
        // Same pattern as the other reporting-details call: a missing client or a connection error
        // yields a BillingResult with null details.
        ensureReady(
            onReady = {
                val coordinator = coordinator()
                val client = coordinator.connector.client
                if (client == null) {
                    listener.onCreateBillingProgramReportingDetailsResponse(
                        GooglePayAdapter.notInitializedResult("create billing program reporting details"),
                        null,
                    )
                    return@ensureReady
                }
                client.createBillingProgramReportingDetailsAsync(params, listener)
            },
            onError = {
                listener.onCreateBillingProgramReportingDetailsResponse(it.toBillingResult("create billing program reporting details"), null)
            },
        )
    }

    fun launchExternalLink(
        activity: Activity,
        params: LaunchExternalLinkParams,
        listener: LaunchExternalLinkResponseListener,
    ) {
        // The activity's application context is used to connect, while the activity itself is
        // passed to the client to launch the link.
        ensureReady(
            context = activity.applicationContext,
            onReady = {
                val coordinator = coordinator()
                val client = coordinator.connector.client
                if (client == null) {
                    listener.onLaunchExternalLinkResponse(GooglePayAdapter.notInitializedResult("launch external link"))
                    return@ensureReady
                }
                client.launchExternalLink(activity, params, listener)
            },
            onError = {
                listener.onLaunchExternalLinkResponse(it.toBillingResult("launch external link"))
            },
        )
    }

    fun showInAppMessages(
        activity: Activity,
        params: InAppMessageParams,
        listener: InAppMessageResponseListener,
    ): BillingResult {
        // Deferred failures are only logged here, so a caller that received the queued OK result
        // is not told of a later non-OK outcome.
        return executeBillingActionWhenReady(
            context = activity.applicationContext,
            input = "show in-app messages",
            block = {
                val coordinator = coordinator()
                val client = coordinator.connector.client
                client?.showInAppMessages(activity, params, listener)
                    ?: GooglePayAdapter.notInitializedResult("show in-app messages")
            },
            onDeferredError = { result ->
                LDLog.e("GooglePay -> showInAppMessages deferred execution failed: $result")
            },
        )
    }

    fun getBillingConfigAsync(
        params: GetBillingConfigParams,
        listener: BillingConfigResponseListener,
    ) {
        // The config query runs after connecting; a missing client or a connection error answers
        // the listener with a null config.
        ensureReady(
            onReady = {
                val coordinator = coordinator()
                val client = coordinator.connector.client
                if (client == null) {
                    listener.onBillingConfigResponse(GooglePayAdapter.notInitializedResult("get billing config"), null)
                    return@ensureReady
                }
                client.getBillingConfigAsync(params, listener)
            },
            onError = {
                listener.onBillingConfigResponse(it.toBillingResult("get billing config"), null)
            },
        )
    }

    /**
     * Checks userId, productId and orderId in that order and reports only the first blank one:
     * with both userId and productId blank, the message is just "userId is empty". The error is
     * posted through runMain, and false tells startPay to stop.
     */
    private fun validatePayInfo(info: LDPayInfo, callback: LDPayCallback): Boolean {
        val errorMessage = when {
            info.userId.isBlank() -> "userId is empty"
            info.productId.isBlank() -> "productId is empty"
            info.orderId.isBlank() -> "orderId is empty"
            else -> null
        }
        if (errorMessage == null) {
            return true
        }
        runMain { callback.onError(LDException(errorMessage)) }
        return false
    }

    /**
     * Overload for calls without an activity: if the SDK context cannot be obtained, onError has
     * already been posted and no connection starts.
     */
    private fun ensureReady(
        onReady: () -> Unit,
        onError: (LDException) -> Unit,
    ) {
        val sdkContext = getSdkContext(onError) ?: return
        ensureReady(sdkContext, onReady, onError)
    }

    /**
     * If the client is ready, cached-order replay and onReady are posted through runMain.
     * Otherwise the connector is initialized with the application context and connected with a
     * ConnectionListener whose success runs the same two steps. Replay always precedes onReady, so
     * restored orders reach purchaseRestorer before the new request's work begins.
     */
    private fun ensureReady(
        context: Context,
        onReady: () -> Unit,
        onError: (LDException) -> Unit,
    ) {
        try {
            val coordinator = coordinator()
            if (coordinator.connector.client?.isReady == true) {
                runMain { notifyCachedOrdersOnce(coordinator); onReady() }
                return
            }
            LDLog.e("pbl8_init")
            coordinator.connector.initialize(context.applicationContext)
            coordinator.connectBilling(ConnectionListener(
                onReady = { notifyCachedOrdersOnce(coordinator); onReady() },
                onError = onError,
            ))
        } catch (error: Throwable) {
            val exception = LDException("initialize billing client failed", error)
            LDLog.e("GooglePay -> ensureReady: $exception")
            runMain { onError(exception) }
        }
    }

    /**
     * Returns the real BillingResult only when the client is already ready. Otherwise it starts
     * ensureReady and returns a synthetic OK whose debug message says the input is queued. The
     * real outcome, when it is not OK, goes to onDeferredError, and so does a connection failure
     * converted by toBillingResult. For example, a not-ready call to show in-app messages returns
     * OK at once even if the later call fails.
     */
    private fun executeBillingActionWhenReady(
        context: Context,
        input: String,
        block: () -> BillingResult,
        onDeferredError: (BillingResult) -> Unit,
    ): BillingResult {
        return if (coordinator().connector.client?.isReady == true) {
            runBillingAction(input, block)
        } else {
            ensureReady(
                context = context,
                onReady = {
                    val result = runBillingAction(input, block)
                    if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                        onDeferredError(result)
                    }
                },
                onError = { onDeferredError(it.toBillingResult(input)) },
            )
            BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.OK)
                .setDebugMessage("$input queued until BillingClient is ready")
                .build()
        }
    }

    /**
     * Any throwable from LDSdk.getApp() is posted to onError and turned into null, which callers
     * pair with ?: return to stop.
     */
    private fun getSdkContext(onError: (LDException) -> Unit): Context? = try {
        LDSdk.getApp().applicationContext
    } catch (error: Throwable) {
        val exception = LDException("sdk context unavailable", error)
        LDLog.e("GooglePay -> getSdkContext: $exception")
        runMain { onError(exception) }
        null
    }

    /**
     * Double-checked lazy creation: the volatile read skips the lock once an instance exists, and
     * the second read inside the lock lets only one of two racing threads create the
     * GooglePayAdapter wired to GLOBAL_LISTENER. After onDestroy clears it, the next call builds a
     * new one.
     */
    private fun coordinator(): GooglePayAdapter {
        COORDINATOR?.let { return it }
        return synchronized(COORDINATOR_LOCK) {
            COORDINATOR ?: GooglePayAdapter(GLOBAL_LISTENER).also {
                COORDINATOR = it
            }
        }
    }

    /**
     * Turns a throw from the client call into a BillingResult with the input label, so the dialog
     * and in-app message paths return a result instead of throwing.
     */
    private fun runBillingAction(
        input: String,
        block: () -> BillingResult,
    ): BillingResult {
        return try {
            block()
        } catch (error: Throwable) {
            LDException("$input failed", error).toBillingResult(input)
        }
    }

    /**
     * compareAndSet lets only the first ready caller since startup or the last onDestroy replay
     * orders. The flag stays set even if loading throws, so a failed replay is not retried until
     * onDestroy resets it. Each order from PayCacheHelper's current list is passed to
     * purchaseRestorer.reissueOrder, and a null list means there is nothing to replay.
     */
    private fun notifyCachedOrdersOnce(coordinator: GooglePayAdapter) {
        if (CACHE_ORDERS_NOTIFIED.compareAndSet(false, true)) {
            try {
                val orders = coordinator.purchaseRestorer
                val list = PayCacheHelper.getInstance().loadCurrentList()
                if (list != null) {
                    LDLog.e("RepairOrderWorker -> notifyCachedOrders: local orders = ${list.size}")
                    list.forEach {
                        orders.reissueOrder(it)
                    }
                }
            } catch (e: Throwable) {
                LDLog.e("GooglePay -> notifyCachedOrders failed: $e")
            }
        }
    }

    /**
     * Clears the purchase session, then, under the connector's monitor, marks the connector
     * released, drops any pending connect, resets it and snapshots its pending requests; a second
     * release stops at the released check.
     */
    private fun releaseCoordinator(coordinator: GooglePayAdapter) {
        LDLog.d("Pbl8PayCoordinator -> release")
        coordinator.purchaseHandler.session = null
        val connector = coordinator.connector
        val waiters = synchronized(connector) {
            if (connector.released) {
                return
            }
            connector.released = true
            connector.connectPending = false
            connector.reset()
            // Copying before clearing lets the list be emptied under the lock while delivery
            // happens after it.
            val currentWaiters = connector.pendingRequests.toList()
            connector.pendingRequests.clear()
            currentWaiters
        }
        // Ending the connection and failing the snapshot waiters with the release exception happen
        // after the monitor is left, so waiter callbacks run without the connector lock held.
        connector.client?.let { client ->
            LDLog.d("BillingClientGateway -> endConnection")
            client.endConnection()
        }
        val releaseException = LDException("billing client gateway is released")
        runMain(DeliverResultsAction(connector, waiters, releaseException))
    }

    /**
     * The debug message reads "<input> failed: <message>". Code 0 is excluded as well, so an
     * exception with code 0 or 99 becomes ERROR, while code 7 is kept.
     */
    private fun LDException.toBillingResult(input: String): BillingResult {
        // Only codes inside the BillingResponseCode range are passed through, others become ERROR
        val responseCode = code.takeIf { it != 0 && it in -3..12 }
            ?: BillingClient.BillingResponseCode.ERROR
        return BillingResult.newBuilder()
            .setResponseCode(responseCode)
            .setDebugMessage("$input failed: ${message.orEmpty()}")
            .build()
    }

    /**
     * 内部事件监听
     */
    object ListenerBroadcaster : LDInPayListener {
        /**
         * Connection, disconnect, billing-flow and purchase events fan out to public listeners;
         * repair, notify, callback and request events go only to this LDPayTrack and are not seen
         * by public listeners.
         */
        private val payTrack: LDPayTrack = LDPayTrack(PayType.GOOGLE)

        override fun onConnection(exception: LDException?) {
            // CopyOnWriteArrayList iterates over a snapshot, so a listener may remove itself
            // during the callback without disturbing the loop.
            PUBLIC_LISTENERS.forEach { it.onConnection(exception) }
            LDLog.d("GooglePay PBL8 -> connection error=$exception")
        }

        override fun onDisconnected() {
            PUBLIC_LISTENERS.forEach { it.onDisconnected() }
        }

        override fun onLaunchBillingFlow(info: LDPayInfo?, result: Any, exception: LDException?) {
            PUBLIC_LISTENERS.forEach { it.onLaunchBillingFlow(info, result, exception) }
        }

        override fun onPurchases(info: LDPayInfo?, result: List<*>?, exception: LDException?) {
            PUBLIC_LISTENERS.forEach { it.onPurchases(info, result, exception) }
        }

        override fun onRepairNotify(
            info: LDSaveInfo,
            result: LDNotifyInfo?,
            exception: LDException?,
        ) {
            payTrack.onRepairNotify(info, result, exception)
        }

        override fun onRepairOrder(info: LDSaveInfo) {
            payTrack.onRepairOrder(info)
        }

        override fun onPayNotify(
            info: LDPayInfo,
            purchase: LDPurchase?,
            result: LDNotifyInfo?,
            exception: LDException?,
        ) {
            payTrack.onPayNotify(info, purchase, result, exception)
        }

        override fun onPayCallback(
            info: LDPayInfo?,
            purchase: LDPurchase?,
            exception: LDException?,
        ) {
            payTrack.onPayCallback(info, purchase, exception)
        }

        override fun onPayRequest(info: LDPayInfo, exception: LDException?) {
            payTrack.onPayRequest(info, exception)
        }
    }

    /**
     * Adapter used by ensureReady: a null exception in onConnection counts as connected and runs
     * onReady, otherwise onError runs; the remaining events are handed to PayListenerNotifier with
     * this listener.
     */
    class ConnectionListener(
        private val onReady: (() -> Unit)? = null,
        private val onError: ((LDException) -> Unit)? = null,
    ) : LDPayListener {

        override fun onConnection(exception: LDException?) {
            if (exception == null) onReady?.invoke() else onError?.invoke(exception)
        }

        override fun onDisconnected() = PayListenerNotifier.notifyDisconnected(this)

        override fun onLaunchBillingFlow(info: LDPayInfo?, result: Any, exception: LDException?) {
            PayListenerNotifier.notifyLaunchBillingFlow(this, info, result, exception)
        }

        override fun onPurchases(info: LDPayInfo?, result: List<*>?, exception: LDException?) {
            PayListenerNotifier.notifyPurchases(this, info, result, exception)
        }
    }

    companion object {
        /**
         * Volatile so the unlocked read in coordinator() sees an instance published under
         * COORDINATOR_LOCK.
         */
        @Volatile
        private var COORDINATOR: GooglePayAdapter? = null

        private val COORDINATOR_LOCK = Any()

        /**
         * Set by the first successful notifyCachedOrdersOnce, reset only in onDestroy.
         */
        private val CACHE_ORDERS_NOTIFIED = AtomicBoolean(false)

        /**
         * Filled through addListener and shared by every GooglePay instance.
         */
        private val PUBLIC_LISTENERS = CopyOnWriteArrayList<LDPayListener>()

        /**
         * The single broadcaster handed to each new coordinator, and used by startPay to record
         * requests that failed before launch.
         */
        internal val GLOBAL_LISTENER = ListenerBroadcaster
    }
}
