/*
 * Looks for in-app purchases that Google Play still holds, and reports them to analytics and the
 * log without granting anything. A single lazily created instance owns one BillingClient, and that
 * client's purchase listener is the instance itself. repair() works only after connected is set.
 * It connects the client if needed, then queries INAPP purchases and passes the result to
 * onPurchasesUpdated. The client also calls onPurchasesUpdated for its own purchase updates. The
 * connection flag is set by onBillingSetupFinished and cleared on disconnect, and a disconnect
 * starts a reconnect straight away.
 */
package com.ld.pay.util

import analytics.reportGooglePayError
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.blankj.utilcode.util.Utils
import com.ld.cloud.sdk.report.LdAnalytics
import com.ld.common.local.DBHelper
import com.ld.pay.R
import com.ld.pay.api.ApiPayService
import com.ld.pay.entity.QueryPurchaseBean
import ext.getStringFromRes
import kotlin.jvm.JvmStatic
import network.ApiManager
import app.util.AppLogger

@Deprecated("改用中台2.0的谷歌支付,当前已废弃,内部逻辑调整为兼容2.0支付后的谷歌掉单逻辑")
class GooglePayHelper : PurchasesUpdatedListener, BillingClientStateListener {

    companion object {

        @Volatile
        private lateinit var instance: GooglePayHelper

        /**
         * Double-checked locking: the unlocked check skips the lock once the instance exists, and
         * the second check inside synchronized stops two threads that both saw it uninitialised
         * from each creating one.
         */
        @JvmStatic
        fun getInstance(): GooglePayHelper {
            if (!::instance.isInitialized) {
                synchronized(this) {
                    if (!::instance.isInitialized) {
                        instance = GooglePayHelper()
                    }
                }
            }
            return instance
        }
    }

    private val mQueryPurchaseBean = QueryPurchaseBean()

    /**
     * The client registers the singleton as its purchase listener, so it only works through
     * getInstance().
     */
    private val billingClient = lazy {
        BillingClient.newBuilder(Utils.getApp())
            .setListener(getInstance())
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
    }

    /**
     * Assigned only in repair; the disconnect handler uses it too, but that runs only as a
     * callback of a client that repair already set.
     */
    private lateinit var mBillingClient: BillingClient

    /**
     * Written from billing callbacks and read in repair to decide whether to query directly or
     * connect first.
     */
    private var mBillingClientConnectedState = false

    /** Whether the billing client reported a successful connection. */
    val isBillingManagerConnectState: Boolean
        get() = mBillingClientConnectedState

    /** The local store of purchases still waiting for the server's confirmation. */
    val billingClientLazy = lazy { DBHelper.getInstance().payDao() }

    /** The pay API the stored purchases are reported to. */
    val payHandlerLazy = lazy { ApiManager.getInstance().createApi(ApiPayService::class.java) }

    /** Set once the pay SDK (中台2.0) has started; [repair] does nothing before that. */
    @Volatile
    var connected = false

    /**
     * 谷歌掉单检查: connects the billing client and runs the in-app purchases Google still holds
     * through [onPurchasesUpdated], which only reports them; delivering them is left to the pay
     * SDK's repairOrder, so nothing is granted here.
     */
    fun repair() {
        if (!connected) return
        if (!::mBillingClient.isInitialized) {
            mBillingClient = billingClient.value
        }
        if (mBillingClientConnectedState) {
            queryUnfinishedPurchases()
            return
        }
        // The anonymous listener forwards to this class's handlers, then queries only if setup
        // succeeded; a failed setup leaves the flag false, so the next repair tries
        // startConnection again.
        mBillingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                this@GooglePayHelper.onBillingServiceDisconnected()
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                this@GooglePayHelper.onBillingSetupFinished(billingResult)
                if (mBillingClientConnectedState) queryUnfinishedPurchases()
            }
        })
    }

    private fun queryUnfinishedPurchases() {
        // Only one-time products are queried, so subscriptions are never checked here.
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        mBillingClient.queryPurchasesAsync(params) { billingResult, purchases ->
            onPurchasesUpdated(billingResult, purchases)
        }
    }

    override fun onBillingServiceDisconnected() {
        mBillingClientConnectedState = false
        // Reconnects with this object as the listener, so a successful reconnect only restores the
        // flag and does not start a purchase query; the next repair does that.
        mBillingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Any code other than OK leaves the flag false and is reported with type 1 as an init
        // failure.
        mBillingClientConnectedState = billingResult.responseCode == BillingClient.BillingResponseCode.OK

        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            LdAnalytics.getInstance().reportGooglePayError(
                billingResult.responseCode,
                billingResult.debugMessage,
                1,
                "billing init fail",
                ""
            )
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult, list: List<Purchase>?
    ) {
        AppLogger.log("----- onPurchasesUpdated billingResult.responseCode  -->  ${billingResult.responseCode} ----")
        // An OK result with a null list does not match here or the cancel branch, so it falls to
        // the common-failure report with OK as its code.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            for (purchase in list) {
                val purchaseState = purchase.purchaseState
                // A purchase that is not PURCHASED, such as a pending one, is reported with type
                // -10 but still goes through the acknowledged check below.
                if (purchaseState != Purchase.PurchaseState.PURCHASED) {
                    LdAnalytics.getInstance().reportGooglePayError(
                        billingResult.responseCode,
                        billingResult.debugMessage,
                        -10,
                        "purchase state not match, cur:${purchaseState}, target:${Purchase.PurchaseState.PURCHASED}",
                        purchase.orderId.toString()
                    )
                }

                // Unacknowledged purchases are only logged, as the order id and the token length
                // rather than the token itself.
                if (!purchase.isAcknowledged) {
                    AppLogger.log("onPurchasesUpdated BillingResponseCode.OK mPayListener  -->  null")

                    AppLogger.log("onPurchasesUpdated BillingResponseCode.OK orderId  -->  ${purchase.orderId}")

                    purchase.purchaseToken.apply {
                        AppLogger.log("onPurchasesUpdated BillingResponseCode.OK purchaseToken-len  -->  ${this?.length}")
                    }
                } else {
                    // Purchases already acknowledged are reported with type 0 and their order id.
                    LdAnalytics.getInstance().reportGooglePayError(
                        billingResult.responseCode,
                        billingResult.debugMessage,
                        0,
                        "consume acknowledged fail",
                        purchase.orderId.toString()
                    )
                    AppLogger.log("onPurchasesUpdated  failed CONSUME_ACKNOWLEDGED")
                    getStringFromRes(R.string.no_goods)
                }
            }

        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancel is reported with type 1 and no order id.
            LdAnalytics.getInstance().reportGooglePayError(
                billingResult.responseCode,
                billingResult.debugMessage,
                1,
                "user cancel",
                ""
            )
            getStringFromRes(R.string.pay_cancle)
        } else {
            // Every other result is reported with its own response code as the type.
            LdAnalytics.getInstance().reportGooglePayError(
                billingResult.responseCode,
                billingResult.debugMessage,
                billingResult.responseCode,
                "common failed",
                ""
            )
            getStringFromRes(R.string.no_goods)
            billingResult.responseCode
        }
    }


    interface PayListener {
    }
}
