/*
 * Each obtainRecordList call starts one request for the welfare record list and posts that list to
 * records, or null on any exception.
 */
package com.ld.welfare.record

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.welfare.WelfareApi
import com.ld.welfare.bean.WelRecordBean
import kotlinx.coroutines.launch
import me.kang.engine.arch.mvvm.ArchViewModel
import network.ApiManager

class WelfareRecordViewModel : ArchViewModel() {

    private val api by lazy {
        ApiManager.getInstance().newSingleLanService(WelfareApi::class.java)
    }

    val records = MutableLiveData<List<WelRecordBean>?>()

    fun obtainRecordList() {
        viewModelScope.launch {
            var data: List<WelRecordBean>? = null
            try {
                data = api.welfareRecords().data
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This is assigned after the try, so a failed request still replaces any earlier list
            // with null.
            records.value = data
        }
    }
}
