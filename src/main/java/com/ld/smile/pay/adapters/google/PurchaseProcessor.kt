/*
 * Tracks the single Google purchase in flight and routes its outcomes to LDInPayListener and the
 * caller's LDPayCallback. startPay opens a PaySession only when none exists. The session is later
 * closed by handlePayResult on error, by failSession, by clearSession, or by PurchaseCallback
 * after delivery succeeds. Each of these closes compares by identity under the processor's own
 * monitor, so a late callback from an earlier session cannot clear a newer one. The nested classes
 * carry session or order data into later asynchronous steps, and caller callbacks are delivered
 * through runMain.
 */
package com.ld.smile.pay.adapters.google

import com.android.billingclient.api.Purchase
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDNotifyInfo
import com.ld.smile.pay.LDPayCallback
import com.ld.smile.pay.LDPayInfo
import com.ld.smile.pay.LDPurchase
import com.ld.smile.pay.PayErrorCode
import com.ld.smile.pay.PayType
import com.ld.smile.pay.internal.LDInPayListener
import com.ld.smile.util.LDLog
import com.ld.smile.util.runMain

/**
 * Google Pay 购买流程处理器
 *
 * 职责：
 * 1. 管理支付会话（启动时创建，结束后清空，同一时间只允许一个会话）
 * 2. 转发支付回调与支付通知给 LDInPayListener
 * 3. 处理后台发货结果
 * 4. 发货成功后删除缓存
 */
class PurchaseProcessor(val payListener: LDInPayListener) {

    /**
     * 当前支付会话，@Volatile 保证可见性
     */
    @Volatile
    var session: PaySession? = null

    /**
     * 尝试开始支付
     *
     * @return true 成功创建会话，false 已有支付进行中
     */
    fun startPay(orderInfo: LDPayInfo, callback: LDPayCallback?): Boolean {
        // The check and the assignment share one lock, so two concurrent calls cannot both see
        // null and both open a session.
        synchronized(this) {
            if (session != null) {
                // The new caller gets code -300 naming the order already in flight, while the
                // existing session stays untouched.
                val error = LDException(-300, "Google payment is already in progress: ${session?.orderInfo?.orderId}")
                runMain { callback?.onError(error) }
                return false
            }
            session = PaySession(orderInfo, callback)
            return true
        }
    }

    /**
     * 处理支付结果
     */
    fun handlePayResult(s: PaySession?, purchase: Purchase?, error: LDException?) {
        LDLog.e("PurchaseProcessor -> pay_callback: $s, $purchase, error = $error")
        // 转发原始回调
        payListener.onPayCallback(
            s?.orderInfo,
            purchase?.let { LDPurchase(it.quantity, it.products, it.purchaseToken) },
            error
        )

        if (error != null) {
            // 支付失败，立即清空会话
            synchronized(this) {
                // A null or outdated s leaves the current session in place, but the error is still
                // delivered to s's own callback below.
                if (session === s) session = null
            }
            runMain { s?.callback?.onError(error) }
            return
        }
    }

    /**
     * 强制清空会话
     *
     * @return 被清空的会话
     */
    fun clearSession(): PaySession? {
        // The session is read and nulled under one lock, so the returned value is exactly the
        // session removed; the result is null when nothing was active.
        synchronized(this) {
            val s = session
            session = null
            return s
        }
    }

    /**
     * 以错误结束会话，error 为 null 时不处理
     *
     * @param s 会话
     * @param error 错误信息
     */
    fun failSession(s: PaySession?, error: LDException?) {
        // A null error is a no-op: the session stays open and no callback fires.
        if (error == null) return
        synchronized(this) {
            if (session === s) session = null
        }
        runMain { s?.callback?.onError(error) }
    }

    // ── 内部类 ────────────────────────────────────────────────

    /**
     * 支付上下文数据，保存订单信息和原始回调
     */
    data class PaySession(
        val orderInfo: LDPayInfo,
        val callback: LDPayCallback?
    )

    // ── 回调任务 ──────────────────────────────────────────────

    /**
     * 后台发货结果回调：成功时清除缓存与会话并回调 onSuccess
     */
    class PurchaseCallback(
        val purchase: Purchase,
        val processor: PurchaseProcessor,
        val s: PaySession
    ) : LDCallback<LDNotifyInfo> {

        override fun done(notify: LDNotifyInfo?, error: LDException?) {
            handlePurchased(notify, error)
        }

        private fun handlePurchased(notify: LDNotifyInfo?, error: LDException?) {
            if (error != null) {
                // 订单错误/已支付：清除缓存
                if (error.code == PayErrorCode.ERROR_CODE_ALREADY_PAY.code ||
                    error.code == PayErrorCode.ERROR_CODE_ORDER_ERROR.code) {
                    // Only these two server codes drop the cached purchase; any other error leaves
                    // the cache entry in place.
                    PurchaseInfoCache.deleteCachedInfo(purchase.purchaseToken)
                }
                LDLog.e("PurchaseProcessor -> handlePurchased: ${s.orderInfo}, error = $error")
                processor.failSession(s, error)
                return
            }

            // ── 发货成功 ──────────────────────────────────────────────────────
            // 清除会话和缓存
            PurchaseInfoCache.deleteCachedInfo(purchase.purchaseToken)
            // This locks the processor object itself, the same monitor that startPay, clearSession
            // and failSession use.
            synchronized(processor) {
                if (processor.session === s) processor.session = null
            }
            runMain { s.callback?.onSuccess(PayType.GOOGLE, notify) }
        }
    }

    /**
     * 支付通知回调，转发给 LDInPayListener.onPayNotify
     */
    class PayNotifyCallback(
        val processor: PurchaseProcessor,
        val s: PaySession,
        val purchase: Purchase
    ) : LDCallback<LDNotifyInfo> {

        override fun done(notify: LDNotifyInfo?, error: LDException?) {
            notifyPayResult(notify, error)
        }

        private fun notifyPayResult(notify: LDNotifyInfo?, error: LDException?) {
            LDLog.e("PurchaseProcessor -> pay_notify: $s, $purchase, error = $error")
            // Both success and error are forwarded here, and unlike PurchaseCallback this touches
            // neither the session nor the cache.
            processor.payListener.onPayNotify(
                s.orderInfo,
                LDPurchase(purchase.quantity, purchase.products, purchase.purchaseToken),
                notify,
                error,
            )
        }
    }

    /**
     * 启动 flow 回调
     */
    class LaunchTask(
        val processor: PurchaseProcessor,
        val orderInfo: LDPayInfo,
        val result: Any,
        val error: LDException?
    ) : Function0<Unit> {
        override fun invoke() {
            // result is passed through as Any, and the listener decides how to read it.
            processor.payListener.onLaunchBillingFlow(orderInfo, result, error)
        }
    }

    /**
     * 查询购买信息回调转发
     */
    class PurchasesTask(
        val processor: PurchaseProcessor,
        val s: PaySession?,
        val purchases: List<Purchase>,
        val error: LDException?
    ) : Function0<Unit> {
        override fun invoke() {
            // A null session forwards null as the order info.
            processor.payListener.onPurchases(s?.orderInfo, purchases, error)
        }
    }

}
