/*
 * Backs a two-tab purchase history screen by supplying the tab fragments and their titles in
 * matching order, loading paged consume records, and cancelling pay orders through the model. Each
 * request runs in viewModelScope with the session uid and token, and publishes its result to a
 * StateLiveData that the screen reads through the getters. Paging uses pageNo, pageSize and
 * setPages from the base class.
 */
package com.ld.mine.viewmodel

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.refresh.BaseRefreshViewModel
import com.ld.common.R
import com.ld.common.bean.RechargeRsp
import com.ld.mine.fragment.PurchaseRecordFragment
import com.ld.mine.fragment.RechaseRecordFragment
import com.ld.mine.model.BuyRecordModel
import com.ld.network.observer.StateLiveData
import kotlinx.coroutines.launch
import session.UserSession

class BuyRecordViewModel : BaseRefreshViewModel<BuyRecordModel>() {

    private val consumeRecords = StateLiveData<RechargeRsp>()
    private val cancelPayResult = StateLiveData<Any>()

    fun cancelPayOrder(id: String) {
        viewModelScope.launch {
            // If model is null, the result LiveData is set to null.
            cancelPayResult.value = model?.cancelPayOrder(
                uid = UserSession.instance.uid,
                token = UserSession.instance.token,
                id = id
            )
        }
    }

    /**
     * Index 0 is the recharge fragment and index 1 the purchase fragment, matching the title order
     * in getTabTitles; each call creates new instances.
     */
    fun getFragments(): List<Fragment> {
        val result = mutableListOf<Fragment>()
        result.add(RechaseRecordFragment())
        result.add(PurchaseRecordFragment())
        return result
    }

    fun getTabTitles(context: Context): List<String> {
        val result = mutableListOf<String>()
        result.add(context.getString(R.string.recharge))
        result.add(context.getString(R.string.purchase))
        return result
    }

    fun loadConsumeRecords() {
        viewModelScope.launch {
            val current = model?.getConsumeRecords(
                uid = UserSession.instance.uid,
                token = UserSession.instance.token,
                page = pageNo,
                size = pageSize
            )
            // The page count is stored before the response is published, so observers see the
            // updated paging state.
            val data = current?.data as RechargeRsp?
            data?.let { setPages(it.pages) }
            consumeRecords.value = current
        }
    }

    fun getCancelPayResult(): StateLiveData<Any> {
        return cancelPayResult
    }

    fun getConsumeRecords(): StateLiveData<RechargeRsp> {
        return consumeRecords
    }
}
