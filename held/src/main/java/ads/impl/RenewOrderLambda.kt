/*
 * Handles a renewal order response in the same steps as placeOrder, but without a trial branch. It
 * logs the outcome, lets UnpaidRecovery act on the code with a renewAnOrder retry callback, and
 * records successful orders as pending. Non-combine orders then go straight to payment, while
 * other successful orders are reported to S2S. The wrapper is then posted to renewOrderLiveData.
 */
package ads.impl

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.log.AppLog
import app.util.ResponseUnwrapper
import app.util.UnpaidRecovery
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.ObdeZaPayBean

/**
 * 处理 renewAnOrder 的续费下单结果。
 */
private suspend fun PayOrderRepository.renewOrder(
    lifecycleOwner: LifecycleOwner,
    deviceId: String,
    combineOrderId: String,
    gradeChannelType: String,
    holderObserver: Observer<LDResultWrapper<ObdeZaPayBean>>,
    result: Result<Any>
) {
    // A null wrapper returns early, without posting to renewOrderLiveData.
    val wrapper = ResponseUnwrapper.toWrapperDefault<ObdeZaPayBean>(result) ?: return

    AppLog.logBusiness("renew-flow >>> renewAnOrder onCompleted, isOk=${wrapper.isOk()}, code=${wrapper.code}, msg=${wrapper.msg}")
    // When handleCode2103 returns true, nothing after this line runs, including the LiveData post.
    if (UnpaidRecovery.handleCode2103({
            renewAnOrder(
                lifecycleOwner = lifecycleOwner,
                deviceId = deviceId,
                combineOrderId = combineOrderId,
                gradeChannelType = gradeChannelType,
                observer = holderObserver,
            )
        }, wrapper.code)) return

    // 续费下单成功：记录待恢复订单
    if (wrapper.isOk()) {
        UnpaidRecovery.recordPendingOrder(wrapper.data?.id)
    }

    val data = wrapper.data
    // 单品模式
    if (wrapper.isOk() && data != null && !data.isCombineMode) {
        PayOrderRepository.logPayInfo("renew获取订单${wrapper.data?.id}, balance充足, 直接确认")
        // Renewals pass false where placeOrder passes onlyConfirmBuy.
        launchPayFlow(wrapper.data!!, false)
        renewOrderLiveData.postOrSetValue(wrapper)
        return
    }

    // S2S 续费订单上报
    if (wrapper.isOk() && wrapper.data?.id?.isNotEmpty() == true) {
        AppLog.trackS2SServer.reportOrder(wrapper.data!!.id)
        AppLog.logBusiness("renew report s2s:${wrapper.data?.id}")
    }

    renewOrderLiveData.postOrSetValue(wrapper)
}
