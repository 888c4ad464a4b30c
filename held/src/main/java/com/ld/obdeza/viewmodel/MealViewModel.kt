/*
 * Backs a plan purchase and renewal screen. Coroutines in viewModelScope call MealModel or the
 * device API with the session's uid and token, then publish the results to the live-data fields.
 * Price fetches retry on failure, while IP lists are stored exactly as returned. Renewal pay
 * results reach payEvent as one-shot events. cancelOrder does nothing until area is set.
 */
package com.ld.obdeza.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.event.SingleLiveEvent
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.common.R
import com.ld.common.bean.IpRsp
import com.ld.common.bean.PhoneRsp
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.common.server.ServerManager
import com.ld.common.utils.ApiResultParser
import com.ld.network.entity.ApiErrorResponse
import com.ld.network.entity.ApiFailedResponse
import com.ld.network.entity.ApiResponse
import com.ld.network.observer.StateLiveData2
import com.ld.pay.viewmodel.BasePayViewModel
import com.ld.obdeza.model.MealModel
import com.ld.obdeza.utils.DeviceNameUtils
import kotlinx.coroutines.launch
import me.kang.engine.launchRequest
import resource.ResourceStrings
import session.UserSession
import thread.ThreadChecker

class MealViewModel : BasePayViewModel<MealModel>() {

    var combineMode = false

    val priceList = StateLiveData2<List<ObdeZaPriceBean>>()
    val payResult = StateLiveData2<ObdeZaPayBean>()
    val ipList = StateLiveData2<List<IpRsp>>()
    val payEvent = SingleLiveEvent<LDResultWrapper<ObdeZaPayBean>>()

    var area: String? = ""

    fun cancelOrder() {
        // A null or empty area returns before any request is launched.
        if (TextUtils.isEmpty(area)) return
        viewModelScope.launch {
            model?.cancelOrder(
                UserSession.getInstance().uid,
                UserSession.getInstance().token,
                area
            )
        }
    }

    fun formatDeviceInfo(phoneBeanList: ArrayList<PhoneRsp.RecordsBean>?): String {
        if (phoneBeanList.isNullOrEmpty()) return ""
        val deviceInfo = DeviceNameUtils.getDeviceName(phoneBeanList[0])
        // With one record this gives just its device name; with three it gives the formatted
        // resource string filled with the first record's name and the count 3.
        return if (phoneBeanList.size == 1) {
            deviceInfo
        } else {
            String.format(
                "%s", ResourceStrings.getString(R.string.trans_show_device_info, deviceInfo, phoneBeanList.size)
            )
        }
    }

    fun fetchIpList(priceType: Int, payType: Int, vipType: Int) {
        viewModelScope.launch {
            ipList.value = model?.getIpList(priceType, payType, vipType)
        }
    }

    fun fetchPriceWithRetry(priceType: Int, cardType: Int, area: String?) {
        ServerManager.log("续费查询type:$cardType, area:$area")
        viewModelScope.launch {
            var count = 0
            var result: ApiResponse<List<ObdeZaPriceBean>>? = null
            do {
                result = model?.getObdeZaPriceList(
                    UserSession.getInstance().uid, priceType, cardType, 0, area
                )
                // Both failure response types and a null result (for example, when model is null)
                // count as failures, and any other response ends the loop.
                if (result is ApiFailedResponse || result is ApiErrorResponse || result == null) {
                    count++
                } else {
                    break
                }
            } while (count in 1..2)
            // When every attempt fails, the last failed response is posted; a null result becomes
            // a "retry fail" error response instead.
            priceList.setValue(result ?: ApiErrorResponse(RuntimeException("retry fail")))
        }
    }

    /**
     * - 交由续费订单详情pop处理
     */
    @Deprecated("交由续费订单详情pop处理")
    fun renewDevices(priceId: Int, deviceIds: String, area: String?) {
        viewModelScope.launchRequest({
            ServerManager.getApiProvider()
                .obtainDeviceApi()
                .renewDevices(
                    UserSession.getInstance().uid,
                    UserSession.getInstance().token,
                    priceId.toString(),
                    deviceIds,
                    null,
                    area
                )
        }, { result ->
            val rsp = ApiResultParser.parse(result) ?: return@launchRequest
            // Because true.not() is false, this branch runs only when data is present and
            // isCombineMode is false; null data falls through to the else branch.
            if (rsp.isOk() && rsp.data?.isCombineMode == true.not()) {
                rsp.data?.let {
                    ServerManager.getPayServer().normalWalletPay(it)
                    // setValue is used on the main thread, and postValue is used otherwise.
                    if (ThreadChecker.isMainThread()) payEvent.setValue(rsp) else payEvent.postValue(rsp)
                }
            } else {
                if (ThreadChecker.isMainThread()) payEvent.setValue(rsp) else payEvent.postValue(rsp)
            }
        })
    }

    fun splitByAutoRenew(list: MutableList<ObdeZaPriceBean>?): Pair<List<ObdeZaPriceBean>, List<ObdeZaPriceBean>> {
        // The first list holds auto-renew prices and the second holds the rest; a null input gives
        // two empty lists.
        return (list ?: emptyList()).partition { it.isAutoRenew }
    }
}
