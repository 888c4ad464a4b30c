/*
 * Holds the device list's ordering state for observers: a plain orderType field, a LiveData of the
 * current sort order and an error state. No method in this class writes any of them.
 */
package app.devicelist

import androidx.lifecycle.MutableLiveData
import app.phone.PhoneListRepository
import app.value.ValueFactory
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.DeviceOrderBy
import com.ld.network.observer.StateLiveData2

/**
 * 设备排序/列表状态管理
 */
class DeviceOrderViewModel : BaseViewModel<PhoneListRepository>() {
    val resultError = StateLiveData2<Any>()

    /** 当前排序方式 */
    var orderType: DeviceOrderBy = DeviceOrderBy.ORDER_BY_DEFAULT

    /** 排序方式缓存 */
    private val sortOptions by lazy { ValueFactory() }

    /** 当前排序方式 */
    val currentSortOrder = MutableLiveData<DeviceOrderBy>()
}
