package com.ld.obdeza.delegate

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.ld.comm.api.bean.wallet.PaymentConfirmBean
import com.ld.common.bean.ConsumeTranscationBean
import com.ld.obdeza.activity.RenewActivity

import app.log.ServiceLocator

import pay.PayTracker

import kotlinx.coroutines.launch

/**
 * Registers the third-party payment confirmation listener once per owner creation; the observer is
 * bound to the owner, so events stop with its lifecycle.
 */
class RenewPayObserve (val activity: RenewActivity): DefaultLifecycleObserver{

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // 三方支付成功验证
        ServiceLocator.getEventServer().observeEvent(owner, "event_third_pay", PaymentConfirmBean::class.java) { event ->
            val bean = event!!
            // 查询订单状态并上报支付结果
            val checkOrderStatus: suspend () -> ConsumeTranscationBean = {
                var orderId = -1
                try {
                    // A non-numeric order id is swallowed and the status query is sent with -1,
                    // while PayTracker still receives the raw string id.
                    orderId = bean.orderId.toInt()
                } catch (e: Throwable) {
                    // 订单号无法解析时保持 -1
                }
                val resultBean = ServiceLocator.getApiProvider().obtainWalletApi().checkOrderStatus(
                    SpUtils.getUid(), SpUtils.getToken(), orderId)
                val orderStatus =(resultBean?.takeIf { it.data != null })?.data ?: false
                ServiceLocator.logBusiness("check order-status --> orderId:$orderId, status:$resultBean")
                PayTracker.setOrderId(bean.orderId)
                when {
                    // A null response or null data falls to the pending branch, never counted as
                    // success or cancel.
                    resultBean?.data == true  -> PayTracker.onPaySuccess(bean.orderId)
                    resultBean?.data == false -> PayTracker.onPayCancelled()
                    else -> {
                        // 未知状态：标记为 pending，不视为支付成功。
                        runCatching {
                            // Reporting failure is ignored so the transaction bean is still built
                            // and delivered to the activity.
                            PayTracker.reportPayResult(
                                status = "pending",
                                errorCode = null,
                                errorMsg = "order_status_unknown",
                            )
                        }
                    }
                }
                ConsumeTranscationBean(
                    purchasePrice       = "",
                    purchaseProductName = bean.productName?:"",
                    purchaseTime        = "",
                    orderNo             = bean.orderId,
                    checkStatus         = orderStatus
                )
            }
            // The query runs in the activity's scope, so it is cancelled if the activity is
            // destroyed before the result arrives.
            activity.lifecycleScope.launch {
                val transcationBean = checkOrderStatus()
                // Unknown payment methods get the status query and tracking but no activity
                // callback.
                when (event?.paymentMethodFe) {
                    EventKey.PAY_METHOD_ALIPAY -> activity.onAlipayPaymentSuccess(transcationBean)
                    EventKey.PAY_METHOD_WECHAT -> activity.onWechatPaySuccess(transcationBean)
                    /**google支付成功并发货*/
                    EventKey.PAY_METHOD_GOOGLE -> activity.onPlayPaySuccess(transcationBean)
                    else -> {}

                }
            }
        }
    }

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

}
