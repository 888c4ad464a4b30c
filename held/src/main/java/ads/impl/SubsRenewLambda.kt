/*
 * Handles the result of creating a subscription-renew pay order, following the same steps as the
 * order flow but using the renew LiveData. When UnpaidRecovery.handleCode2103 returns true for the
 * code, handling stops; an InitTask built from this handler's arguments is passed to it. Otherwise
 * the order fields are logged. On success the order is recorded as pending and reported to the S2S
 * tracker, and RenewCenterOrderRequest is launched, whose result RenewCenterOrderHandler
 * publishes.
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
import com.ld.mediation.init.InitTask

class SubsRenewLambda(
    private val validator: EmailValidator,
    private val owner: LifecycleOwner,
    private val bean: ObdeZaPriceBean,
    private val tag: String,
    private val observer: Observer<LDResultWrapper<SubsCenterOrderBean>>
) : suspend (Result<Any?>) -> Unit {
    override suspend fun invoke(result: Result<Any?>) {
        val rawResult = ResponseUnwrapper.toWrapperDefault(result) as? LDResultWrapper<ObdeZaPayBean> ?: return

        // Stops here when the result code is handled by the recovery flow.
        if (UnpaidRecovery.handleCode2103(InitTask(validator, owner, bean, tag, observer, 1), rawResult.getCode())) {
            return
        }

        if (rawResult.isOk()) {
            UnpaidRecovery.recordPendingOrder(rawResult.getData()?.id)
        }
        val orderId = rawResult.getData()?.id
        val basePaneId = rawResult.getData()?.basePaneId
        val productId = rawResult.getData()?.subsProductId
        EmailValidator.logPayInfo("subs-renew:获取订单[1]$orderId, basePaneId:$basePaneId, productId:$productId")

        if (rawResult.isOk()) {
            if (rawResult.getData()?.id?.isNotEmpty() == true) {
                // The !! operators rely on the non-empty id check just above.
                AppLog.getTrackS2SServer().reportOrder(rawResult.getData()!!.id!!)
                AppLog.getServiceMap()
                g_2.d("sub-renew report s2s:", rawResult.getData()?.id)
            }

            // Request the center order for the created order.
            CoroutineHelper.launchCatching(
                validator.getScope(),
                RenewCenterOrderRequest(rawResult),
                RenewCenterOrderHandler(rawResult, validator)
            )
        } else {
            val liveData = validator.getSubsRenewLiveData()
            // Failures go straight to the renew LiveData observers with the code, the message and
            // null data, and no center order is requested.
            val failure = LDResultWrapper<SubsCenterOrderBean?>(rawResult.getCode(), rawResult.getMsg(), null)
            if (ThreadUtil.isMainThread()) {
                liveData.setValue(failure)
            } else {
                liveData.postValue(failure)
            }
        }
    }
}
