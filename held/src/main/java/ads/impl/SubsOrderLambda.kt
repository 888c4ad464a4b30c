/*
 * Handles the result of creating a subscription pay order. When UnpaidRecovery.handleCode2103
 * returns true for the result code, handling stops; the Runnable given to it calls subsAnOrder
 * again with this handler's arguments. Otherwise the order fields are logged. On success the order
 * is recorded as pending and reported to the S2S tracker, and a center-order request is launched
 * whose result goes to OrderReportHandler. On failure, code and message are published to the
 * subscription-order LiveData.
 */
package ads.impl

import androidx.concurrent.futures.g_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.coroutine.CoroutineHelper
import app.log.AppLog
import app.thread.ThreadUtil
import app.util.ResponseUnwrapper
import app.util.UnpaidRecovery
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.SubsCenterOrderBean
import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.common.bean.ObdeZaPriceBean

class SubsOrderLambda(
    private val validator: EmailValidator,
    private val owner: LifecycleOwner,
    private val bean: ObdeZaPriceBean,
    private val count: Int?,
    private val observer: Observer<LDResultWrapper<SubsCenterOrderBean>>
) : suspend (Result<Any?>) -> Unit {
    override suspend fun invoke(result: Result<Any?>) {
        val rawResult = ResponseUnwrapper.toWrapperDefault(result) as? LDResultWrapper<ObdeZaPayBean> ?: return

        // Stops here when the result code is handled by the recovery flow.
        if (UnpaidRecovery.handleCode2103(Runnable { validator.subsAnOrder(owner, bean, count, observer) }, rawResult.getCode())) {
            return
        }

        if (rawResult.isOk()) {
            // Only successful orders are recorded as pending; the log below also runs for
            // failures, where the fields may be null.
            UnpaidRecovery.recordPendingOrder(rawResult.getData()?.id)
        }
        val orderId = rawResult.getData()?.id
        val basePaneId = rawResult.getData()?.basePaneId
        val subProductId = rawResult.getData()?.subsProductId
        EmailValidator.logPayInfo("subs获取订单[1]$orderId, basePaneId:$basePaneId, productId:$subProductId")

        if (rawResult.isOk()) {
            if (rawResult.getData()?.id?.isNotEmpty() == true) {
                // The !! operators rely on the isNotEmpty check above, which only passes when data
                // and id are non-null.
                AppLog.getTrackS2SServer().reportOrder(rawResult.getData()!!.id!!)
                AppLog.getServiceMap()
                g_2.d("sub report s2s:", rawResult.getData()?.id)
            }

            // Request the center order for the created order.
            CoroutineHelper.launchCatching(
                validator.getScope(),
                CenterOrderRequest(rawResult),
                OrderReportHandler(rawResult, validator)
            )
        } else {
            val liveData = validator.getSubsOrderLiveData()
            // The failure wrapper keeps the code and message but drops the data, so observers get
            // no order on failure.
            val failure = LDResultWrapper<ObdeZaPayBean?>(rawResult.getCode(), rawResult.getMsg(), null)
            if (ThreadUtil.isMainThread()) {
                liveData.setValue(failure)
            } else {
                liveData.postValue(failure)
            }
        }
    }
}
