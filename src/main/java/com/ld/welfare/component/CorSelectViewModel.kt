/*
 * Fetches the current user's cloud phone list one page at a time and publishes each page through
 * the phoneList LiveData. The page field holds the page requested next, and loadNextPage compares
 * it with the total page count from the last response before loading again. Each load replaces the
 * LiveData value instead of appending to it. A failed request publishes null, which makes later
 * loadNextPage calls do nothing.
 */
package com.ld.welfare.component

import account.UserSession
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.common.bean.DeviceOrderBy
import com.ld.common.bean.DeviceOrderByUtils
import com.ld.common.bean.PhoneRsp
import com.ld.common.bean.SimpleDeviceBean
import com.ld.welfare.WelfareApi
import kotlinx.coroutines.launch
import me.kang.engine.arch.mvvm.ArchViewModel
import network.ApiManager

internal class CorSelectViewModel : ArchViewModel() {
    val phoneList = MutableLiveData<PhoneRsp>()
    var page = 1
    var currentRecord: PhoneRsp.RecordsBean? = null
    var currentDevice: SimpleDeviceBean? = null

    /**
     * Built lazily, so the API client is created on the first load.
     */
    private val welfareApi by lazy { createWelfareApi() }

    //加载数据
    fun loadObdeZaList() {
        viewModelScope.launch {
            phoneList.value =
                try {
                    // Requests up to 1000 records per page, sorted by device time ascending, with
                    // the current page number.
                    val result = welfareApi.getYunPhonelist(
                        UserSession.getCurrentUser().uid,
                        UserSession.getCurrentUser().token,
                        1000,
                        page,
                        0,
                        -1,
                        DeviceOrderByUtils.getDeviceOrderBy(DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC)
                    )
                    result.data
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
        }
    }

    fun loadNextPage(end: () -> Unit) {
        // Nothing happens before a successful first load, because the value is still null.
        val cVal = phoneList.value
        if (cVal != null) {
            // With pages = 3: at page 2 it loads page 3; at page 3 it calls end instead.
            if (page < cVal.pages) {
                page++
                loadObdeZaList()
            } else {
                end.invoke()
            }
        }
    }

    companion object {
        private fun createWelfareApi(): WelfareApi {
            return ApiManager.provideClientApi().create(WelfareApi::class.java)
        }
    }
}
