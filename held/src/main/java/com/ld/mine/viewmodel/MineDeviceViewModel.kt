/*
 * Holds the paging and sort state for the device list and loads devices or search results from the
 * model into two separate StateLiveData2 streams, so a search never overwrites the main list.
 * Callers change the sort order, page number and load-more flag through setters, and toggleOrder
 * flips the sort and reloads from the first page.
 */
package com.ld.mine.viewmodel

import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.AppContextHolder
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.DeviceOrderBy
import com.ld.common.bean.DeviceOrderByUtils
import com.ld.common.bean.PhoneRsp
import com.ld.common.utils.LocaleUtils
import com.ld.mine.model.MineDeviceModel
import com.ld.network.observer.StateLiveData2
import kotlinx.coroutines.launch
import session.UserSession

class MineDeviceViewModel : BaseViewModel<MineDeviceModel>() {

    private val deviceListLiveData = StateLiveData2<PhoneRsp>()
    private val searchResultLiveData = StateLiveData2<PhoneRsp>()
    private var pageNo = 1
    /**
     * This flag is only stored and returned here, and callers decide when it changes.
     */
    private var loadMore = true
    private var orderBy = DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC

    fun getOrderBy(): DeviceOrderBy {
        return orderBy
    }

    fun getPageNo(): Int {
        return pageNo
    }

    fun isLoadMore(): Boolean {
        return loadMore
    }

    /**
     * Requests up to 1000 devices for pageNo, with no card type filter and the fixed group id -1,
     * converting orderBy to its request form through DeviceOrderByUtils.
     */
    fun loadDeviceList(local: String?) {
        viewModelScope.launch {
            deviceListLiveData.value = model?.getDeviceList(
                local = local,
                uid = UserSession.instance.uid,
                token = UserSession.instance.token,
                size = 1000,
                current = pageNo,
                cardType = null,
                groupId = -1,
                orderby = DeviceOrderByUtils.getDeviceOrderBy(orderBy)
            )
        }
    }

    fun searchDevice(
        size: Int,
        current: Int,
        cardType: Int?,
        groupId: Int,
        search: String
    ) {
        viewModelScope.launch {
            searchResultLiveData.value = model?.searchDevice(
                UserSession.instance.uid,
                UserSession.instance.token,
                size,
                current,
                cardType,
                groupId,
                search
            )
        }
    }

    fun setLoadMore(loadMore: Boolean) {
        this.loadMore = loadMore
    }

    fun setOrderBy(orderBy: DeviceOrderBy) {
        this.orderBy = orderBy
    }

    fun setPageNo(pageNo: Int) {
        this.pageNo = pageNo
    }

    /**
     * For example, ASC becomes DESC and pageNo resets to 1. The listener runs before the reload,
     * so the icon shows the new order while the request is pending, and the list is then refetched
     * with the application context's locale.
     */
    fun toggleOrder(setIconListener: () -> Unit) {
        orderBy = if (orderBy == DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC)
            DeviceOrderBy.ORDER_BY_DEVICE_TIME_DESC
        else DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC
        pageNo = 1
        setIconListener.invoke()
        loadDeviceList(LocaleUtils.localize(AppContextHolder.instance))
    }

    fun getDeviceListLiveData(): StateLiveData2<PhoneRsp> {
        return deviceListLiveData
    }

    fun getSearchResultLiveData(): StateLiveData2<PhoneRsp> {
        return searchResultLiveData
    }
}
