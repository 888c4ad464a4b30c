/*
 * Starts a payment on a cashier page through the pay server and, as the block run after that page
 * returns, checks the order's status with the wallet API. The block wraps the result in a
 * ConsumeTranscationBean for the pay server.
 */
package app.dispatch

import app.base.BaseActivity2
import app.log.ServiceLocator
import com.ld.comm.api.bean.wallet.PaymentConfirmBean
import com.ld.common.bean.ConsumeTranscationBean

/**
 * 代理支付 helper
 */
class PaymentConfirmLauncher(
    private val host: BaseActivity2<*, *>,
    private val paymentBean: PaymentConfirmBean
) {

    /**
     * cashierUrl!! throws before anything launches if the bean has no URL.
     */
    suspend fun start() {
        ServiceLocator.getPayServer().launchOtherPay(
            host,
            host,
            paymentBean.cashierUrl!!,
            "event_ip_proxy_pay_status"
        ) {
            // 支付页返回后查询订单状态
            val orderId = paymentBean.orderId.toIntOrNull() ?: -1
            // An orderId that is not an integer is sent as -1; for example, "A12" is sent as -1.
            val resultBean = ServiceLocator.getApiProvider().obtainWalletApi().checkOrderStatus(
                ServiceLocator.getLoginServer().getUid(),
                ServiceLocator.getLoginServer().getToken(),
                orderId
            )
            ServiceLocator.logInfo("check order-status --> orderId:$orderId, status:$resultBean")
            // The bean keeps the original string orderId, even when -1 was sent. A null
            // productName becomes "", and null status data counts as false.
            ConsumeTranscationBean(
                "",
                paymentBean.productName ?: "",
                "",
                paymentBean.orderId,
                resultBean.data ?: false
            )
        }
    }
}
