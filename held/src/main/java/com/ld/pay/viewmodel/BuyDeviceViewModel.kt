/*
 * Holds the purchase parameters that the UI sets and sends them, with the session uid and token,
 * to BuyDeviceModel inside viewModelScope coroutines. Results go out through StateLiveData or a
 * callback. Fields must be set before a call: buyDevice reads priceId, quantity and serverArea,
 * while the order calls read orderNo.
 */
package com.ld.pay.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.common.delegate.ServerAreaType
import com.ld.network.observer.StateLiveData
import com.ld.pay.model.BuyDeviceModel
import kotlinx.coroutines.launch
import session.UserSession

class BuyDeviceViewModel : BasePayViewModel<BuyDeviceModel>() {

    var productId: String? = null

    var priceId: String? = null

    var originalPrice: Float = 0f

    var payPrice: Float = 0f

    var quantity: Int? = null

    var deviceName: String? = null

    var buyType = 0

    var couponId: String? = null

    var channelCode: String? = null

    var goodsType = 0

    var deviceCount = 0

    var autoRenew = false

    var sortType = 0

    var areaCode: String? = null

    var serverArea: ServerAreaType? = null

    var orderNo: String? = null

    var pageNo: Int = 1

    val buyResult = StateLiveData<ObdeZaPayBean?>()

    val walletPayResult = StateLiveData<Any>()

    /**
     * Passes null as the fifth argument, and the area is null when serverArea is unset. buyResult
     * receives null if getModel() returns null.
     */
    fun buyDevice() {
        viewModelScope.launch {
            buyResult.value = getModel()?.buyDevice(
                UserSession.getInstance().uid,
                UserSession.getInstance().token,
                priceId, quantity, null, area = serverArea?.getServerType()
            )
        }
    }

    fun cancelOrder() {
        // A null or empty orderNo skips the request entirely. The cancel result is never
        // published.
        if (TextUtils.isEmpty(orderNo)) {
            return
        }
        viewModelScope.launch {
            getModel()?.apply {
                cancelOrder(
                    UserSession.getInstance().uid,
                    UserSession.getInstance().token,
                    orderNo
                )
            }
        }
    }

    /**
     * The callback gets (false, -1, "server code") when there is no model or no result. Otherwise
     * it gets isSuccess, with code defaulting to -1 and msg to "server code". The local val
     * shadows the walletPayResult field, so that LiveData stays unchanged here.
     */
    fun confirmOrder(onResult: (Boolean, Int?, String?) -> Unit) {
        viewModelScope.launch {
            val walletPayResult = getModel()?.run {
                walletBuyDevice(
                    UserSession.getInstance().uid,
                    UserSession.getInstance().token,
                    orderNo
                )
            }
            if (walletPayResult == null) {
                onResult.invoke(false, -1, "server code")
                return@launch
            } else {
                onResult.invoke(walletPayResult.isSuccess, walletPayResult.code ?: -1, walletPayResult.msg ?: "server code")
            }

        }
    }

    /**
     * Makes the same wallet call as confirmOrder but posts the result to walletPayResult. Unlike
     * cancelOrder, it sends orderNo without an empty check.
     */
    fun walletBuyDevice() {
        viewModelScope.launch {
            walletPayResult.value = getModel()?.run {
                walletBuyDevice(
                    UserSession.getInstance().uid,
                    UserSession.getInstance().token,
                    orderNo
                )
            }
        }

    }


}
