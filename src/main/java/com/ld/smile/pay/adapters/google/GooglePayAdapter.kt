/*
 * Wires the Google billing helpers around one shared PurchaseProcessor and routes the billing
 * client's purchase updates to it. The gateway's purchases listener calls onPurchaseUpdated, which
 * maps the response code to an error, posts a PurchasesTask, and then either hands the purchases
 * to handlePurchaseUpdate or reports the error through handlePayResult. For each bought item,
 * handlePurchaseUpdate either completes the pay locally through the session callback or sends the
 * purchase to LDPayManager for notification.
 */
package com.ld.smile.pay.adapters.google

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDNotifyInfo
import com.ld.smile.pay.LDPayListener
import com.ld.smile.pay.PayType
import com.ld.smile.pay.internal.LDInPayListener
import com.ld.smile.pay.internal.LDPayManager
import com.ld.smile.util.LDLog
import com.ld.smile.util.runMain

internal class GooglePayAdapter(
    listener: LDInPayListener,
) {

    /**
     * Initialized before the gateway below, whose listener reaches this field through
     * onPurchaseUpdated.
     */
    val purchaseHandler = PurchaseProcessor(listener)
    val connector = BillingClientGateway(listener, purchasesListener = { result, purchases ->
        onPurchaseUpdated(result, purchases)
    })
    /**
     * Product queries, purchase launches and order repair all share this one gateway, either
     * directly or through productQuery.
     */
    val productQuery = ProductDetailsRepository(connector)
    internal val purchaseLauncher = PurchaseLauncher(connector)
    val purchaseRestorer = RepairOrderWorker(listener, productQuery)

    /**
     * billing 的 onPurchasesUpdated 回调。
     * 职责：把一次回调按响应码拆成"失败 / 取消 / 成功"三个 helper 处理。
     */
    private fun onPurchaseUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        // Read once, so every branch below reports to the same session value.
        val session = purchaseHandler.clearSession()
        // First pass over the code: OK gives a null error, and USER_CANCELED gives -312 "Cancel
        // payment". Any other code keeps its own value with a formatFailure message. The error is
        // posted with the purchases, and a null list becomes an empty one.
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> null
            BillingClient.BillingResponseCode.USER_CANCELED ->
                LDException(-312, "Cancel payment")

            else -> LDException(
                result.responseCode,
                formatFailure(result, "purchase callback"),
            )
        }.also { error ->
            runMain(PurchaseProcessor.PurchasesTask(purchaseHandler, session, purchases.orEmpty(), error))
        }.also {
            // Second pass over the same code: only OK goes on to per-purchase handling, and the
            // other codes report the same errors again through handlePayResult with no purchase.
            when (result.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    handlePurchaseUpdate(session, purchases)
                }

                // 用户主动取消
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    purchaseHandler.handlePayResult(
                        session,
                        null,
                        LDException(-312, "Cancel payment"),
                    )
                }

                // 其它错误
                else -> {
                    purchaseHandler.handlePayResult(
                        session,
                        null,
                        LDException(
                            result.responseCode,
                            formatFailure(result, "purchase callback"),
                        ),
                    )
                }
            }
        }
    }


    /**
     * 谷歌后台支付的回调
     */
    private fun handlePurchaseUpdate(session: PurchaseProcessor.PaySession?, purchases: List<Purchase>?) {
        // Checked before the session, so an empty list with no session reports -307, not -308.
        if (purchases.isNullOrEmpty()) {
            purchaseHandler.handlePayResult(
                session,
                null,
                LDException(-307, "purchase list is empty"),
            )
            return
        }
        if (session == null) {
            purchaseHandler.handlePayResult(
                null,
                null,
                LDException(-308, "session is null"),
            )
            return
        }
        // Each purchase is handled on its own, so one update can report several results to the
        // same session.
        purchases.forEach { purchase ->
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    val orderInfo = session.orderInfo
                    purchaseHandler.handlePayResult(session, purchase, null)
                    // callNotify decides both whether this info is saved and which branch below
                    // delivers the result.
                    val purchaseInfo = PurchaseInfoCache.resolveSaveInfo(
                        userId = orderInfo.userId,
                        gameCode = orderInfo.orderId,
                        productType = orderInfo.productType,
                        subject = orderInfo.basePlanId,
                        purchase = purchase,
                        save = orderInfo.callNotify,
                    )
                    // 不请求支付服务
                    if (!orderInfo.callNotify) {
                        // A missing currency falls back to USD.
                        val payInfo = LDNotifyInfo(
                            amount = orderInfo.amount ?: "",
                            payCurrency = orderInfo.payCurrency ?: "USD",
                            payInfo = purchaseInfo,
                            basePlanId = orderInfo.basePlanId
                        )
                        // The compare and the clear run under the processor's lock, so they are
                        // atomic against other code locking the same object.
                        synchronized(purchaseHandler) {
                            // 仅在确实是同一场支付时清除 session，
                            // 避免误清另一场已发起的新支付。
                            if (purchaseHandler.session == session) {
                                purchaseHandler.session = null
                            }
                        }
                        // Runs even when the session is no longer the processor's current one.
                        runMain { session.callback?.onSuccess(PayType.GOOGLE, payInfo) }
                    } else {
                        // Passes the purchase to LDPayManager with retryCount 3. PurchaseCallback
                        // and PayNotifyCallback carry the purchase and the session for the
                        // outcome.
                        LDPayManager.getInstance().notifyPayAllowRetry(
                            retryCount = 3,
                            info = purchaseInfo,
                            callback = PurchaseProcessor.PurchaseCallback(
                                purchase,
                                purchaseHandler,
                                session
                            ),
                            error = null,
                            result = PurchaseProcessor.PayNotifyCallback(
                                purchaseHandler,
                                session,
                                purchase
                            )
                        )
                    }
                }

                // A pending purchase is not completed: it reports -310 with the purchase attached,
                // while any other state reports -309 with the state number in the message.
                Purchase.PurchaseState.PENDING -> {
                    purchaseHandler.handlePayResult(
                        session,
                        purchase,
                        LDException(-310, "payment is pending"),
                    )
                }

                else -> {
                    purchaseHandler.handlePayResult(
                        session,
                        purchase,
                        LDException(
                            -309,
                            "unknown purchaseState=${purchase.purchaseState}",
                        ),
                    )
                }
            }
        }
    }


    /**
     * Returns the gateway's connect result; the log line uses error level whatever the outcome.
     */
    fun connectBilling(listener: LDPayListener): Boolean {
        LDLog.e("connect")
        return connector.connect(listener)
    }

    companion object {

        /**
         * Builds an ERROR result for calls made before init. For example, trigger "query
         * purchases" gives "query purchases failed: GooglePay.init(context) has not been called".
         */
        internal fun notInitializedResult(trigger: String): BillingResult {
            return BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.ERROR)
                .setDebugMessage("$trigger failed: GooglePay.init(context) has not been called")
                .build()
        }
    }
}
