/*
 * Fetches the exchange record list on the view model's scope and publishes it through records.
 * Observers get null when the request throws or returns no data.
 */
package com.ld.welfare.record

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.welfare.WelfareApi
import com.ld.welfare.bean.ExchangeRecordBean
import kotlinx.coroutines.launch
import me.kang.engine.arch.mvvm.ArchViewModel
import network.ApiManager

class ExchangeViewModel : ArchViewModel() {

    private val api by lazy {
        ApiManager.getInstance().newSingleLanService(WelfareApi::class.java)
    }

    val records = MutableLiveData<List<ExchangeRecordBean>?>()

    fun obtainRecordList() {
        viewModelScope.launch {
            var data: List<ExchangeRecordBean>? = null
            try {
                data = api.exchangeRecords().data
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // viewModelScope runs on the main thread, so value can be set directly.
            records.value = data
        }
    }
}
