/*
 * Loads transfer records for one date, caches each date's list in memory and publishes either the
 * full list or a text-filtered subset through records. On a cache miss it fetches from the wallet
 * API asynchronously and stores the result before publishing it. On a cache hit it publishes at
 * once.
 */
package com.ld.pay.viewmodel

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.comm.api.bean.wallet.TransferRecordBean
import com.ld.common.server.ServerManager
import com.ld.common.utils.ApiResultParser
import me.kang.engine.arch.mvvm.ArchViewModel
import me.kang.engine.safeAsync
import session.UserSession

class TransferNewRecordViewModel: ArchViewModel() {
    /**
     * Keyed by the date string passed to loadData; a response without data is stored as null, so
     * that date is fetched again on the next call.
     */
    private val recordsByDate by lazy {
        ArrayMap<String, List<TransferRecordBean>?>()
    }

    val records = MutableLiveData<List<TransferRecordBean>?>()

    private fun filterRecords(list: List<TransferRecordBean>, searchText: String) {
        val newList = arrayListOf<TransferRecordBean>()
        list.forEach {
            // Case-sensitive substring match on receiveUid or note, so searchText "12" keeps a
            // record whose receiveUid is "8123"; null fields never match.
            if (it.receiveUid?.contains(searchText) == true
                || it.note?.contains(searchText) == true) {
                newList.add(it)
            }
        }
        // Always a list here, empty when nothing matches, whereas the unfiltered path can publish
        // null.
        records.value = newList
    }

    fun loadData(date: String, searchText: String?=null) {
        val list = recordsByDate[date]
        if (list == null) {
            val uid = UserSession.instance.uid
            val token = UserSession.instance.token
            viewModelScope.safeAsync(
                {
                    ServerManager.instance.obtainWalletApi().getTransferRecord(
                        uid, token, "", date,
                        )
                }, { result ->
                    val resp = ApiResultParser.parseResult(result)
                    recordsByDate[date] = resp?.data
                    if(searchText.isNullOrEmpty()) {
                        records.value = resp?.data
                    } else {
                        filterRecords(resp?.data ?: emptyList(), searchText)
                    }
                })
            return
        }

        if(searchText.isNullOrEmpty()) {
            records.value = list
        } else {
            filterRecords(list, searchText)
        }
    }
}
