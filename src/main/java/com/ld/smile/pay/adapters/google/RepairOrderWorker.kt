/*
 * Resends purchases recovered from Google Play to the server and settles the local purchase cache
 * from the outcome. RecoveryHandler takes a purchase query result and keeps only PURCHASED
 * entries. It turns those still needing delivery into LDSaveInfo through
 * PurchaseInfoCache.resolveSaveInfo and hands each to reissueOrder. reissueOrder informs
 * LDInPayListener, then sends the info through LDPayManager with two callbacks: one decides
 * whether to delete the cached token, and the other forwards the notification result. For
 * subscriptions the handler also passes the distinct tokens to LDPayManager.supplement together
 * with the caller's callback.
 */
package com.ld.smile.pay.adapters.google

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDNotifyInfo
import com.ld.smile.pay.LDSaveInfo
import com.ld.smile.pay.PayErrorCode
import com.ld.smile.pay.ProductType
import com.ld.smile.pay.internal.LDInPayListener
import com.ld.smile.pay.internal.LDPayManager
import com.ld.smile.util.LDLog

/**
 * Google Pay 补单处理器
 *
 * 职责：
 * 1. 处理查询到的购买记录，对需要补单的重新上报给服务器
 * 2. 补充订阅
 */
internal class RepairOrderWorker(
    private val payListener: LDInPayListener,
    val orderStore: ProductDetailsRepository
) {

    fun reissueOrder(saveInfo: LDSaveInfo) {
        LDLog.e("RepairOrderWorker -> order_reissue: $saveInfo")
        // The listener is told before the report is sent, so it sees every reissue attempt
        // whatever the outcome.
        payListener.onRepairOrder(saveInfo)
        LDPayManager.getInstance().notifyPayAllowRetry(
            3,
            saveInfo,
            object : LDCallback<LDNotifyInfo> {
                override fun done(notifyInfo: LDNotifyInfo?, error: LDException?) {
                    checkReissueError(error)
                }

                private fun checkReissueError(error: LDException?) {
                    // 成功时清除缓存；失败时仅消耗型商品在已支付/订单错误时清除缓存
                    if (error != null) {
                        // For example, a SUBS reissue failing with ORDER_ERROR returns here and
                        // keeps its token cached, while any successful reissue falls through to
                        // deletion.
                        if (saveInfo.productType != ProductType.INAPP_CONSUME.code) return
                        if (error.code != PayErrorCode.ERROR_CODE_ALREADY_PAY.code &&
                            error.code != PayErrorCode.ERROR_CODE_ORDER_ERROR.code
                        ) return
                    }
                    val token = saveInfo.purchaseToken
                    // A missing token skips deletion without error.
                    if (token != null) {
                        PurchaseInfoCache.deleteCachedInfo(token)
                    }
                }
            },
            null,
            object : LDCallback<LDNotifyInfo> {
                override fun done(notifyInfo: LDNotifyInfo?, error: LDException?) {
                    notifyRepairResult(notifyInfo, error)
                }

                private fun notifyRepairResult(notifyInfo: LDNotifyInfo?, error: LDException?) {
                    LDLog.e("RepairOrderWorker -> pay_notify: $notifyInfo, error = $error")
                    // 转发给 LDInPayListener
                    payListener.onRepairNotify(saveInfo, notifyInfo, error)
                }
            }
        )
    }

    class RecoveryHandler(
        private val callback: LDCallback<Boolean>?,
        private val worker: RepairOrderWorker,
        private val orderId: String,
        private val type: ProductType,
        private val accountId: String?
    ) : Function2<BillingResult, List<Purchase>, Unit> {

        override fun invoke(result: BillingResult, purchases: List<Purchase>) {
            // A non-OK response skips every reissue and reports false to the callback.
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // 筛选已购买的记录
                val purchased = ArrayList<Purchase>()
                for (purchase in purchases) {
                    // Entries in any other purchase state are dropped, so they are neither
                    // reissued nor sent as subscription tokens.
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        purchased.add(purchase)
                    }
                }

                LDLog.e("RepairOrderWorker -> handleRecoveryList: $orderId, $type, $accountId, list = $purchased")
                // 消耗型商品及未确认的非消耗型商品/订阅，重新上报服务器
                for (purchase in purchased) {
                    // Consumables are always reissued, and the other two types only while
                    // unacknowledged. For example, an acknowledged SUBS purchase is skipped here,
                    // but its token still goes to supplement below.
                    if ((type == ProductType.INAPP_CONSUME || (type == ProductType.INAPP_NON_CONSUME && !purchase.isAcknowledged) || (type == ProductType.SUBS && !purchase.isAcknowledged))) {
                        // The account id comes from the purchase itself; the handler's accountId
                        // is used only for logging and supplement.
                        val accountIdFromPurchase = purchase.accountIdentifiers?.obfuscatedProfileId
                        val saveInfo = PurchaseInfoCache.resolveSaveInfo(
                            orderId,
                            accountIdFromPurchase,
                            type,
                            null,
                            purchase,
                            false
                        )
                        worker.reissueOrder(saveInfo)
                    } else {
                        LDLog.e("RepairOrderWorker -> notifyPurchases: ${purchase.products.firstOrNull()} is acknowledged")
                    }
                }


                if (type == ProductType.SUBS) {
                    val tokens =
                        purchased.map { it.purchaseToken }.distinct()
                    if (tokens.isNotEmpty()) {
                        LDLog.e("RepairOrderWorker -> supplementSubscriptions: $orderId, $accountId, tokenCount = ${tokens.size}")
                        // The caller's callback is handed to supplement and not completed here, so
                        // its result comes from that call.
                        LDPayManager.getInstance().supplement(orderId, type, tokens, callback, accountId)
                    } else{
                        if (callback != null) {
                            // true means the query succeeded, not that each reissue did, since
                            // reissue results arrive later through their own callbacks.
                            callback.done(true, null)
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.done(true, null)
                    }
                }
            } else {
                if (callback != null) {
                    val msg = formatFailure(result, "query purchases")
                    // The BillingResult response code becomes the exception code.
                    callback.done(false, LDException(result.responseCode, msg))
                }
            }
        }
    }
}
