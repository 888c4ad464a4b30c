/*
 * Handles the result of the subscription-renew center-order request and always publishes it to the
 * validator's subscription-renew LiveData, whether it succeeded or failed. On success it reports a
 * non-empty order id to the S2S tracker, records the order as pending with UnpaidRecovery and logs
 * the pay id, base plan and product. On failure it starts recovery for the id of the earlier pay
 * order held by requestWrapper.
 */
package ads.impl

import androidx.concurrent.futures.g_2
import app.log.AppLog
import app.thread.ThreadUtil
import app.util.ResponseUnwrapper
import app.util.UnpaidRecovery
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.SubsCenterOrderBean
import com.ld.comm.api.bean.device.ObdeZaPayBean

class RenewCenterOrderHandler(
    private val requestWrapper: LDResultWrapper<ObdeZaPayBean>,
    private val validator: EmailValidator
) : suspend (Result<Any?>) -> Unit {
    override suspend fun invoke(result: Result<Any?>) {
        // The cast only checks for LDResultWrapper, not its data type; anything else is dropped
        // and the LiveData is not updated.
        val rawResult = ResponseUnwrapper.toWrapperDefault(result)
            as? LDResultWrapper<SubsCenterOrderBean> ?: return

        if (rawResult.isOk()) {
            val orderId = rawResult.getData()?.orderId
            if (!orderId.isNullOrEmpty()) {
                AppLog.getTrackS2SServer()
                    .reportOrder(rawResult.getData()?.orderId ?: "")
                AppLog.getServiceMap()
                g_2.d("sub-renew report s2s[sec]:", requestWrapper.getData()?.id)
            }

            UnpaidRecovery.recordPendingOrder(rawResult.getData()?.orderId)
            val orderId2 = rawResult.getData()?.payId
            val basePlanId = rawResult.getData()?.basePlanId
            val productId = rawResult.getData()?.productId
            EmailValidator.logPayInfo("subs-renew:获取订单[2]$orderId2, basePaneId:$basePlanId, productId:$productId")

            val orderLiveData = validator.getSubsRenewLiveData()
            // setValue may only be called on the main thread, so postValue is used elsewhere and
            // delivers the value later on the main thread.
            if (ThreadUtil.isMainThread()) {
                orderLiveData.setValue(rawResult)
            } else {
                orderLiveData.postValue(rawResult)
            }
        } else {
            val id = requestWrapper.getData()?.id
            UnpaidRecovery.startRecovery(id)
            val orderLiveData = validator.getSubsRenewLiveData()
            if (ThreadUtil.isMainThread()) {
                orderLiveData.setValue(rawResult)
            } else {
                orderLiveData.postValue(rawResult)
            }
        }
    }
}
