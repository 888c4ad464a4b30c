/*
 * Loads the user's balance and the recharge list through the model in viewModelScope coroutines
 * and posts each result to its StateLiveData. recheckBranch runs onStart at once, then onCompleted
 * only after the balance query returns.
 */
package com.ld.pay.viewmodel

import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.ApiMyBalanceBean
import com.ld.common.bean.ApiPayTypeList
import com.ld.network.observer.StateLiveData
import com.ld.pay.model.BasePayModel
import session.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *@description 基础pay ViewModel
 */
open class BasePayViewModel<V : BasePayModel> : BaseViewModel<V>() {
    val balanceData = StateLiveData<ApiMyBalanceBean>()
    val payTypeData = StateLiveData<ArrayList<ApiPayTypeList>>()
    var payTypes: ArrayList<ApiPayTypeList>? = null
    var amount: Float = 0F

    fun queryBalance() {
        viewModelScope.launch {
            // Uid and token are read from UserSession at call time; if mModel is null, observers
            // receive null.
            balanceData.value = mModel?.queryMyBalance(
                UserSession.getInstance().getUid(), UserSession.getInstance().token
            )
        }
    }

    //充值列表
    fun queryRechargeList() {
        viewModelScope.launch {
            payTypeData.value = mModel?.queryRechargeList()
        }
    }

    fun recheckBranch(onStart: () -> Unit, onCompleted: (money: Float?) -> Unit) {
        onStart.invoke()
        viewModelScope.launch {
            balanceData.value = mModel?.queryMyBalance(
                UserSession.getInstance().getUid(), UserSession.getInstance().token
            )
            withContext(Dispatchers.Main) {
                // Passes the amount field, not the fetched balance, so callers get whatever amount
                // holds, 0F by default.
                onCompleted.invoke(amount)
            }

        }
    }
}
