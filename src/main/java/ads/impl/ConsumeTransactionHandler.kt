/*
 * Waits for the observer's transaction check, then dismisses the observer's handler. It refreshes
 * the balance through the pay service only when the payment succeeded. It always shows the
 * recharge popup with the channel, product, status and result event key.
 */
package ads.impl

import app.log.ServiceLocator
import com.ld.common.server.ILDPayServer
import com.ld.pay.ui.pop.WebRechargePop
import com.brireria.cloudphonenet.service.ConsumeTransactionObserve

class ConsumeTransactionHandler(private val observer: ConsumeTransactionObserve) {
    suspend fun run() {
        val transcationBean = observer.onCheck()
        observer.lazyHandler.value.smartDismiss()
        //刷新余额
        if (transcationBean.payStatus) {
            ServiceLocator.getService(ILDPayServer::class.java).sendRefreshBalanceRequest()
        }
        //显示充值弹窗
        WebRechargePop.show(
            observer.context, transcationBean.payChannelName,
            transcationBean.productName,
            transcationBean.payStatus, observer.resultEventKey
        )

    }

}
