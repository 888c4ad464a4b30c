/*
 * Listens to a payment confirmation event for the renew page and starts the external cashier for
 * each one. On create it subscribes, bound to the owner, to "event_third_pay". For a confirmation
 * with a cashier URL it passes an OrderStatusCheck to the pay server. That check asks the wallet
 * API for the order status, reports success, cancellation or a pending state to RenewPresenter,
 * and returns a summary bean. The other lifecycle callbacks only call super.
 */
package com.ld.obdeza.delegate

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.ld.comm.api.bean.wallet.PaymentConfirmBean
import com.ld.common.bean.ConsumeTranscationBean
import com.ld.obdeza.activity.RenewActivity

import app.log.ServiceLocator

import device.RenewPresenter
import login.LoginManager2


class RenewPayObserve (val activity: RenewActivity): DefaultLifecycleObserver{

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // 三方支付成功验证
        ServiceLocator.getEventServer().observeEvent(owner, "event_third_pay", PaymentConfirmBean::class.java) { event ->
            val bean = event!!
            // 查询订单状态并上报支付结果
            val checkOrderStatus = OrderStatusCheck(bean)
            // The cashier page is opened through the pay server, which runs the status query when
            // the user comes back; a confirmation without a cashier URL starts no payment.
            val cashierUrl = bean.cashierUrl
            // An empty or missing URL ends handling, so the check built above never runs.
            if (cashierUrl.isNullOrEmpty()) return@observeEvent
            ServiceLocator.getLdPayServer().launchOtherPay(activity, activity, cashierUrl, checkOrderStatus)
        }
    }

    /**
     * This and the remaining callbacks add nothing beyond super.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    /** 查询订单状态并上报支付结果：the check the cashier page runs when the user comes back. */
    class OrderStatusCheck(private val bean: PaymentConfirmBean) : suspend () -> ConsumeTranscationBean {
        override suspend fun invoke(): ConsumeTranscationBean {
            // Stays -1 when the order id cannot be converted; the status query is still sent with
            // -1.
            var orderId = -1
            try {
                orderId = bean.orderId.toInt()
            } catch (e: Throwable) {
                // 订单号无法解析时保持 -1
            }
            val resultBean = ServiceLocator.getApiProvider().obtainWalletApi().checkOrderStatus(
                LoginManager2.getInstance().uid, LoginManager2.getInstance().token, orderId)
            // false when there is no response or its data is null; only used as payStatus in the
            // returned bean.
            val orderStatus =(resultBean?.takeIf { it.data != null })?.data ?: false
            ServiceLocator.logBusiness("check order-status --> orderId:$orderId, status:$resultBean")
            // Stored before the outcome is known, so the presenter has the order id in every
            // branch.
            RenewPresenter.setOrderId(bean.orderId)
            // true means success, false means cancelled. A missing response or null data reports
            // "pending"; runCatching swallows any exception from that report.
            when {
                resultBean?.data == true  -> RenewPresenter.onPaySuccess(bean.orderId)
                resultBean?.data == false -> RenewPresenter.onPayCancelled()
                else -> {
                    // 未知状态：标记为 pending，不视为支付成功。
                    runCatching {
                        RenewPresenter.reportPayResult(
                            payResult = "pending",
                            unpaidReason = null,
                            failReason = "order_status_unknown",
                        )
                    }
                }
            }
            // Channel and discount are always empty and a null product name becomes empty;
            // payStatus is false for both a cancelled and an unknown order.
            return ConsumeTranscationBean(
                payChannelName = "",
                productName    = bean.productName?:"",
                discount       = "",
                orderId        = bean.orderId,
                payStatus      = orderStatus
            )
        }
    }

}
