/*
 * Reports the outcome of a wallet payment. A successful call with an ok wrapper sends a true
 * event. A non-ok wrapper or a failed call sends a false event and starts UnpaidRecovery for the
 * order.
 */
package ads.impl

import app.log.AppLog
import app.util.UnpaidRecovery
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.ObdeZaPayBean

private fun walletPayResult(
    bean: ObdeZaPayBean, trialOrder: Boolean, result: Result<LDResultWrapper<ObdeZaPayBean>>
) {
    val orderId = bean.id
    PayOrderRepository.logPayInfo("order:$orderId 发货成功:${result.isSuccess}, trialOrder:$trialOrder")

    // Trial orders report under the free-trial event, and all others under the pay status event.
    val eventName =
        if (trialOrder) "event_free_trial_claimed" else "event_pay_status"

    result.fold({
        if (it.isOk()) {
            AppLog.eventServer.sendEvent(eventName, true)
        } else {
            PayOrderRepository.logPayInfo("keep other order normal")

            UnpaidRecovery.startRecovery(
                orderId = bean.id,
            )

            AppLog.eventServer.sendEvent(eventName, false)
        }
    }, {
        PayOrderRepository.logPayInfo("normal wallet pay fail, case:${it.message}")

        AppLog.eventServer.sendEvent(eventName, false)

        UnpaidRecovery.startRecovery(
            orderId = bean.id,
        )
    })
}
