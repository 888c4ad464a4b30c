/*
 * Loads a paged, sorted device list for a renewal screen and reads locally stored device ids for
 * the current user. toggleOrder flips between ascending and descending device time and resets page
 * to 1, and the next getObdeZaList call sends that order. queryLocalDevice runs on the IO
 * dispatcher and reports through deviceIdsLiveData.
 */
package com.ld.obdeza.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.DeviceOrderBy
import com.ld.common.bean.DeviceOrderByUtils
import com.ld.common.bean.PhoneRsp
import com.ld.data.repo.DeviceRepository
import com.ld.network.observer.StateLiveData2
import com.ld.obdeza.model.RenewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import account.UserSession

class RenewViewModel : BaseViewModel<RenewModel>() {
    val phoneListState = StateLiveData2<PhoneRsp>()

    var needRefresh: Boolean = true

    var orderBy = DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC
    var page = 1

    /**
     * The repository is created on first use, inside queryLocalDevice.
     */
    private val repositoryLazy = lazy { DeviceRepository() }
    private val repository: DeviceRepository
        get() = repositoryLazy.value

    val deviceIdsLiveData = MutableLiveData<List<Int>?>()

    /**
     * Uses the current page and orderBy as they stand; this method never resets or advances page.
     */
    fun getObdeZaList(size: Int, cardType: Int?, groupId: Int) {
        viewModelScope.launch {
            phoneListState.value = model?.getObdeZaList(
                UserSession.getCurrent().uid,
                UserSession.getCurrent().token,
                size,
                page,
                cardType,
                groupId,
                DeviceOrderByUtils.getDeviceOrderBy(orderBy)
            )
        }
    }

    //查询本地云机列表设备配置信息
    fun queryLocalDevice() {
        viewModelScope.launch(Dispatchers.IO) {
            // Any exception from the repository becomes null, so observers receive null instead of
            // a crash.
            val buyDeviceIds = kotlin.runCatching {
                repository.queryLocalDeviceType(
                    UserSession.getCurrent().uid
                )
            }.getOrNull()
            // postValue is needed because this runs off the main thread.
            deviceIdsLiveData.postValue(buyDeviceIds)
        }
    }

    /**
     * Only changes state; callers must call getObdeZaList afterwards to load the first page in the
     * new order.
     */
    fun toggleOrder() {
        orderBy = if (orderBy == DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC) {
            DeviceOrderBy.ORDER_BY_DEVICE_TIME_DESC
        } else {
            DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC
        }
        page = 1
    }
}
