/*
 * Turns the raw center-order response for a new subscription into a result wrapper, reports any
 * order id to the S2S tracker and logs it. It then publishes the wrapper on the service's
 * subsOrderEvent, whether the request succeeded or failed.
 */
package com.brireria.cloudphonenet.service

import threading.ThreadChecker
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.SubsCenterOrderBean
import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.common.server.ServerManager
import com.ld.common.utils.ApiResultParser

// result is the unboxed kotlin.Result value of the center-order request
fun handleSubsOrderResult(
    payService: LDPayService,
    payWrapper: LDResultWrapper<ObdeZaPayBean>,
    result: Any?
) {
    // If parsing yields null, the function returns before logging, so observers of subsOrderEvent
    // get no event.
    val wrapperS: LDResultWrapper<SubsCenterOrderBean?> = ApiResultParser.parse(result) ?: return
    if (wrapperS.isOk()) {
        // A null or empty orderId skips the S2S report, but the log and event still follow.
        if (!wrapperS.data?.orderId.isNullOrEmpty()) {
            ServerManager.trackS2SServer().reportOrder(wrapperS.data?.orderId ?: "")
            payService.logGooglePayOf("sub report s2s[2]:${wrapperS.data?.orderId}")
        }
        payService.logGooglePayOf("subs获取订单[2]${wrapperS.data?.payId}, basePaneId:${wrapperS.data?.basePlanId}, productId:${wrapperS.data?.productId}")
        val liveData = payService.subsOrderEvent
        // LiveData setValue must run on the main thread, so other threads use postValue.
        if (ThreadChecker.isMainThread()) {
            liveData.value = wrapperS
        } else {
            liveData.postValue(wrapperS)
        }
    } else {
        // Failure logs the purchase id from payWrapper and still publishes the failed wrapper so
        // observers can react.
        payService.logFailure(payWrapper.data?.id ?: "")
        val liveData = payService.subsOrderEvent
        if (ThreadChecker.isMainThread()) {
            liveData.value = wrapperS
        } else {
            liveData.postValue(wrapperS)
        }
    }
}
