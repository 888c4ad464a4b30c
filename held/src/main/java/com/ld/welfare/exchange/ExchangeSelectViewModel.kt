/*
 * Drives a diamond-for-recharge exchange across selected devices by loading the recharge menu and
 * diamond balance, checking affordability, sending one exchange request per call and reporting
 * results through SingleLiveEvent fields. These fields hold the shared state: canExchange reads
 * devicesEvent, selectedOrder and balance, so all three must be populated first. A successful
 * request also lowers the local balance, so repeated calls for several devices keep canExchange in
 * step.
 */
package com.ld.welfare.exchange

import androidx.lifecycle.viewModelScope
import com.ld.base.arch.event.SingleLiveEvent
import com.ld.common.bean.DeviceInfo
import com.ld.welfare.WelfareApi
import com.ld.welfare.bean.RechargeOrderBean
import com.ld.welfare.exp.WelBusinessException
import me.kang.engine.arch.mvvm.ArchViewModel
import me.kang.engine.launchRequest
import network.ApiManager
import java.math.BigDecimal
import kotlinx.coroutines.launch

class ExchangeSelectViewModel : ArchViewModel() {


    private val api by lazy { ApiManager.getInstance().create(WelfareApi::class.java) }


    val devicesEvent = SingleLiveEvent<List<DeviceInfo>>()

    val selectedOrder = SingleLiveEvent<RechargeOrderBean?>()

    val balance by lazy { SingleLiveEvent<BigDecimal>() }

    val exchangeMessage = SingleLiveEvent<String?>()

    val successEvent = SingleLiveEvent<Boolean>()

    val orderList = SingleLiveEvent<List<RechargeOrderBean>?>()

    // True when the balance covers the selected order's diamonds for every selected device.
    fun canExchange(): Boolean {
        // With diamonds "50", three devices and a balance of 120, the need is 150 and this returns
        // false. Diamonds that are not numeric parse to zero, so any non-empty device list passes.
        val selectedOrderDiamonds = selectedOrder.value?.diamonds ?: return false
        val siz = devicesEvent.value?.size ?: 0
        if (siz == 0) return false
        return getNormalizedBalance() >= (selectedOrderDiamonds.toBigDecimalOrNull()
            ?: BigDecimal.ZERO) * BigDecimal.valueOf(siz.toLong())
    }

    fun loadOrderList() {
        viewModelScope.launch {
            // Any failure is only logged and posts null to orderList, so observers must handle a
            // missing menu.
            val orders = try {
                api.getRechargeMenu().data
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            orderList.value = orders
        }
    }

    fun getNormalizedBalance(): BigDecimal {
        val currentBalance = balance.value ?: BigDecimal.ZERO
        return currentBalance.stripTrailingZeros()
    }

    fun requestExchange(prizeId: String, deviceId: String) {
        viewModelScope.launch {
            // A null result means success. A non-zero response code carries the server's msg, and
            // any other exception becomes "Server error".
            val errorMsg = try {
                val response = api.createExchange(
                    rechargeId = prizeId,
                    devId = deviceId
                )
                if (response.code != 0) {
                    throw WelBusinessException(response.msg)
                }
                // Each call deducts one order's worth, so exchanging for several devices needs one
                // call per device.
                deductSelectedDiamonds()
                null
            } catch (error: Exception) {
                error.printStackTrace()
                if (error is WelBusinessException) error.message else "Server error"
            }
            exchangeMessage.value = errorMsg
        }
    }

    fun fetchBalance() {
        viewModelScope.launchRequest(block = {
            api.getDiamondBalance()
        }) { result ->
            result.onSuccess {
                // If data is null the balance becomes null, which the readers here treat as zero.
                balance.value = it.data?.usableDiamond
            }.onFailure {
                // A failed fetch shows zero, so canExchange stays false.
                balance.value = BigDecimal.ZERO
            }
        }
    }

    fun finishExchange(isSuccess: Boolean = true) {
        successEvent.value = isSuccess
        // A failure resets the selection and clears the select flag on every order. It then
        // reposts the same list so observers redraw.
        if (!isSuccess) {
            devicesEvent.value = null
            selectedOrder.value = null
            orderList.value = orderList.value?.apply {
                forEach {
                    it.select = false
                }
            }
        }
    }

    private fun deductSelectedDiamonds() {
        val current = balance.value ?: BigDecimal.ZERO
        // A non-numeric diamonds value deducts nothing, matching the toBigDecimalOrNull parse in
        // canExchange.
        val deduction: BigDecimal = selectedOrder.value?.diamonds?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        balance.value = current.subtract(deduction)
    }

    fun setBalance(balance: Long) {
        this.balance.value = BigDecimal.valueOf(balance)
    }

}
