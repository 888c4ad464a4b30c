/*
 * Handles the center-order response for a subscription renewal. It follows the same parse, report,
 * log and publish steps as a new subscription, but publishes on renewSubsEvent and sends its S2S
 * log through ServerManager.
 */
package com.brireria.cloudphonenet.service

import threading.ThreadChecker
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.SubsCenterOrderBean
import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.common.server.ServerManager
import com.ld.common.utils.ApiResultParser

// result is the unboxed kotlin.Result value of the center-order request
fun handleSubsRenewOrderResult(
    payWrapper: LDResultWrapper<ObdeZaPayBean>,
    payService: LDPayService,
    result: Any?
) {
    // A null parse ends the call silently, with no log and no renewSubsEvent update.
    val wrapperS: LDResultWrapper<SubsCenterOrderBean?> = ApiResultParser.parse(result) ?: return
    if (wrapperS.isOk()) {
        if (!wrapperS.data?.orderId.isNullOrEmpty()) {
            ServerManager.trackS2SServer().reportOrder(wrapperS.data?.orderId ?: "")
            // This log line carries the purchase id from payWrapper, not the orderId just
            // reported.
            ServerManager.log("sub-renew report s2s[sec]:${payWrapper.data?.id}")
        }
        payService.logGooglePayOf("subs-renew:获取订单[2]${wrapperS.data?.payId}, basePaneId:${wrapperS.data?.basePlanId}, productId:${wrapperS.data?.productId}")
        val liveData = payService.renewSubsEvent
        // setValue is only valid on the main thread; any other thread queues the value with
        // postValue.
        if (ThreadChecker.isMainThread()) {
            liveData.value = wrapperS
        } else {
            liveData.postValue(wrapperS)
        }
    } else {
        // On failure the purchase id is logged and the failed wrapper is still posted to
        // observers.
        payService.logFailure(payWrapper.data?.id ?: "")
        val liveData = payService.renewSubsEvent
        if (ThreadChecker.isMainThread()) {
            liveData.value = wrapperS
        } else {
            liveData.postValue(wrapperS)
        }
    }
}
