/*
 * Handles a purchase order response. It unwraps the result and lets UnpaidRecovery.handleCode2103
 * act on the response code first, passing a callback that repeats placeAnOrder with the same
 * arguments. It records successful orders as pending. Non-combine orders then start payment
 * directly or, for trial orders, skip it; other successful orders are reported to the S2S tracker.
 * Every path that gets past the code check ends by posting the wrapper to placeOrderLiveData.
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
 * 处理 placeAnOrder 的下单结果。
 */
private suspend fun PayOrderRepository.placeOrder(
    lifecycleOwner: LifecycleOwner,
    deviceGoodsNo: String,
    gradeId: Int,
    gradeChannelType: String,
    num: Int,
    combineOrderId: Int?,
    onlyConfirmBuy: Boolean,
    holderObserver: Observer<LDResultWrapper<ObdeZaPayBean>>,
    result: Result<Any>
) {
    // A null wrapper ends processing here, so nothing is posted to placeOrderLiveData.
    val wrapper = ResponseUnwrapper.toWrapperDefault<ObdeZaPayBean>(result) ?: return
    // 特殊返回码交给 UnpaidRecovery 处理，并传入重新下单的回调
    if (UnpaidRecovery.handleCode2103({
            placeAnOrder(
                lifecycleOwner = lifecycleOwner,
                deviceGoodsNo = deviceGoodsNo,
                gradeId = gradeId,
                gradeChannelType = gradeChannelType,
                num = num,
                combineOrderId = combineOrderId,
                onlyConfirmBuy = onlyConfirmBuy,
                observer = holderObserver,
            )
        }, wrapper.code)) return

    // 下单成功：记录待恢复订单
    if (wrapper.isOk()) {
        // This runs before the branches, so successful single and combine orders are both tracked.
        UnpaidRecovery.recordPendingOrder(wrapper.data?.id)
    }

    val data = wrapper.data
    // 单品模式
    if (wrapper.isOk() && data != null && !data.isCombineMode) {
        // Trial orders skip launchPayFlow; they only send the trial event before posting.
        if (onlyConfirmBuy) {
            // buy（免费试用）商品
            PayOrderRepository.logPayInfo("trial order${wrapper.data?.id} buy即发货, 跳过钱包支付")
            AppLog.eventServer.sendEvent("event_free_trial_claimed", true)
            placeOrderLiveData.postOrSetValue(wrapper)
        } else {
            PayOrderRepository.logPayInfo("buy获取订单${wrapper.data?.id}, balance充足, 直接确认")
            // data was checked non-null in the condition above, so this !! cannot throw.
            launchPayFlow(wrapper.data!!, onlyConfirmBuy)
            placeOrderLiveData.postOrSetValue(wrapper)
        }
        return
    }

    // S2S 订单上报
    if (wrapper.isOk() && wrapper.data?.id?.isNotEmpty() == true) {
        AppLog.trackS2SServer.reportOrder(wrapper.data!!.id)
        AppLog.logBusiness("buy report s2s:${wrapper.data?.id}")
    }

    placeOrderLiveData.postOrSetValue(wrapper)
}
