/*
 * Fetches the devices that can be authorized, one page at a time, into phoneList through mModel.
 * page and orderBy are read when each request is built. loadMore steps to the next page, or calls
 * its end callback once the last reported page is reached. toggleOrderBy flips the time order and
 * reloads from the first page.
 */
package com.ld.obdeza.viewmodel

import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.DeviceOrderBy
import com.ld.common.bean.DeviceOrderByUtils
import com.ld.common.bean.PhoneRsp
import com.ld.network.observer.StateLiveData
import com.ld.obdeza.model.SelectAuthorizeDeviceModel
import kotlinx.coroutines.launch
import session.UserSession

class SelectAuthorizeViewModel : BaseViewModel<SelectAuthorizeDeviceModel>() {
        var type: Int = 0
        val phoneList = StateLiveData<PhoneRsp>()
        var page = 1
        var endReached: Boolean = false
        var orderBy: DeviceOrderBy = DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC

        fun loadPhoneList(isRefresh: Boolean = true) {
            // Only a refresh resets page; loadMore passes false to fetch the page it just raised.
            if (isRefresh) page = 1
            viewModelScope.launch {
                // Each response replaces the previous value; a null mModel sets it to null.
                phoneList.value = mModel?.getAuthorizeDeviceList(
                    UserSession.getInstance().uid,
                    UserSession.getInstance().token,
                    1000,
                    page,
                    0,
                    -1,
                    DeviceOrderByUtils.getDeviceOrderBy(orderBy)
                )
            }
        }

        fun loadMore(end: () -> Unit) {
            val data = phoneList.value?.data
            // Before the first response, or when it has no data, neither loading nor the end
            // callback happens.
            data?.let {
                // With page 1 of 2, page becomes 2 and is fetched; on a later call at page 2 of 2,
                // end runs.
                if (page < it.pages) {
                    page++
                    loadPhoneList(false)
                } else {
                    end()
                }
            }
        }

        fun toggleOrderBy(setIconListener: () -> Unit) {
            orderBy = if (orderBy == DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC) {
                DeviceOrderBy.ORDER_BY_DEVICE_TIME_DESC
            } else {
                DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC
            }
            page = 1
            // The icon is updated before the request starts, and the request uses the new order.
            setIconListener()
            loadPhoneList()
        }
    }
