/*
 * Loads the user's transfer history one page at a time into historyData. It also ends the
 * adapter's load-more footer. loadPage requests the current page with a page size of 1000, and
 * loadMore advances page while it is below the page count from the last response.
 */
package com.ld.obdeza.viewmodel

import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.TransferHistoryRsp
import com.ld.network.observer.StateLiveData
import com.ld.obdeza.adapter.TransferHistoryAdapter
import com.ld.obdeza.model.TransferHistoryModel
import kotlinx.coroutines.launch
import session.UserSession

class TransferHistoryViewModel : BaseViewModel<TransferHistoryModel?>() {
    val historyData = StateLiveData<TransferHistoryRsp>()
    /**
     * This is a 1-based page index that is only ever incremented here.
     */
    var page = 1

    val adapter: TransferHistoryAdapter by lazy {
        TransferHistoryAdapter()
    }

    fun loadPage() {
        viewModelScope.launch {
            historyData.value = getModel()?.getTransferHistory(
                UserSession.getInstance().uid,
                UserSession.getInstance().token,
                page,
                1000,
            )
        }
    }

    fun loadMore() {
        historyData.value?.data?.let {
            // With page 1 and pages 3, page 2 is requested; at page 3, load-more ends instead.
            // Nothing happens before any data has arrived.
            if (page < it.pages) {
                page += 1
                loadPage()
                return
            }
            // 不足一页时传 true
            adapter.loadMoreModule.loadMoreEnd(adapter.data.size < 15)
        }
    }
}
