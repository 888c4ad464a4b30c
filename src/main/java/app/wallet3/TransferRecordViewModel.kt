/*
 * Loads transfer records per date, reusing a per-date cache, and publishes them to records whole
 * or narrowed by a filter; filterRecords replaces the published value with a new list of matches.
 */
package app.wallet3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel2
import com.ld.comm.api.bean.wallet.TransferRecordBean
import app.coroutine.launchCatching
import login.LoginManager2
import app.util.ResponseMapper
import app.log.ServiceLocator

class TransferRecordViewModel : BaseViewModel2() {
    val records = MutableLiveData<List<TransferRecordBean>>()
    private val recordCache by lazy { HashMap<String, List<TransferRecordBean>?>() }
    fun loadRecords(
        date: String,
        filter: String?,
    ) {
        val cacheData = recordCache.getOrDefault(date, null)
        // A date cached with null data also lands here, so a response without data is fetched
        // again on the next call.
        if (cacheData == null) {
            val uid = LoginManager2.getInstance().uid
            val token = LoginManager2.getInstance().token
            launchCatching(viewModelScope, {
                // The server gets an empty filter; filtering happens locally so the cache holds
                // the full list.
                ServiceLocator.apiProvider.obtainWalletApi().getTransferRecord(uid, token, "", date)
            }, { result ->
                ResponseMapper.toWrapperDefault<List<TransferRecordBean>>(result).let {
                    recordCache.put(date, it?.data)
                    if (filter.isNullOrEmpty()) {
                        records.value = it?.data
                    } else {
                        // Null data becomes an empty list here, while the unfiltered branch
                        // publishes null.
                        filterRecords(filter, it?.data ?: emptyList())
                    }
                }
            })
        } else {
            if (filter.isNullOrEmpty()) {
                records.value = cacheData
            } else {
                filterRecords(filter, cacheData)
            }
        }
    }

    private fun filterRecords(filter: String, data: List<TransferRecordBean>) {
        mutableListOf<TransferRecordBean>().let { list ->
            data.forEach {
                // Substring match on receiveUid or note; a null field never matches.
                if (it.receiveUid?.contains(filter) == true ||
                    it.note?.contains(filter) == true
                ) {
                    list.add(it)
                }
            }
            records.value = list
        }
    }
}
