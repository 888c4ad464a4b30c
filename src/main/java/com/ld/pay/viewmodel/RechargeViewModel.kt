/*
 * Loads one page of recharge history for the session user, using page and PAGE_SIZE from the
 * refresh base class, and publishes it through rechargeRecords.
 */
package com.ld.pay.viewmodel

import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.refresh.BaseRefreshViewModel
import com.ld.comm.api.bean.LdDataPage
import com.ld.common.bean.RecordHistory
import com.ld.network.observer.StateLiveData
import com.ld.pay.model.RechargeModel
import kotlinx.coroutines.launch
import session.UserSession

class RechargeViewModel : BaseRefreshViewModel<RechargeModel>() {

    val rechargeRecords = StateLiveData<LdDataPage<RecordHistory>>()

    fun getRechargeRecordList() {
        viewModelScope.launch {
            getModel()?.run {
                val rechargeRecordList = getRechargeRecordList(
                    UserSession.getInstance().uid,
                    UserSession.getInstance().token,
                    page, PAGE_SIZE
                )
                // totalPages changes only when the response carries data. If there is no model,
                // null is posted so observers still get a value.
                if (rechargeRecordList?.data != null) {
                    totalPages = rechargeRecordList.data!!.pages
                }
                rechargeRecords.value = rechargeRecordList
            } ?: run {
                rechargeRecords.value = null
            }
        }
    }

}
