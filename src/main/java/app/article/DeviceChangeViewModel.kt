package app.article

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.track.LazyFactory
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.comm.api.bean.device.ChangeDeviceRsp
import com.ld.common.bean.WrapMsgChangeDeviceRsp
import com.ld.help.bean.ChangeCardTypeWeightBean
import app.area.AreaInfo
import app.area.DeviceAreaRegistry
import app.observable.ObservableValue
import kotlin.LazyThreadSafetyMode
import app.device.DeviceRepository

class DeviceChangeViewModel : BaseViewModel<DeviceRepository>() {
    // 换绑结果
    @JvmField
    val changeResultLive = MutableLiveData<WrapMsgChangeDeviceRsp?>()

    // 加载状态
    val loadingLive = MutableLiveData<Boolean>()

    val deviceChangeLive =
        ObservableValue<ChangeDeviceRsp>()

    var deviceId: String? = null

    var pendingDeviceId: String? = null

    @get:JvmName("newDeviceAreaProperty")
    lateinit var newDeviceArea: AreaInfo

    // The old device's area goes to deviceId (the order sheet and the new-area default read it); the OS is not kept
    fun setDevice(area: String, os: String) {
        deviceId = area
    }

    /**
     * Chosen at random on first use and then fixed for the life of the view model; random() throws
     * if the area list is empty.
     */
    fun getNewDeviceArea(): AreaInfo {
        if (!::newDeviceArea.isInitialized) {
            newDeviceArea = DeviceAreaRegistry.areaList.value.random()
        }
        return newDeviceArea
    }

    val sortKey = "change_sort_key"

    @JvmField
    var changeResult: WrapMsgChangeDeviceRsp? = null

    /**
     * NONE gives no locking, so the first access must not race across threads.
     */
    @Suppress("UNCHECKED_CAST")
    val lazyValue = lazy(LazyThreadSafetyMode.NONE, LazyFactory(3)) as Lazy<MutableLiveData<List<ChangeCardTypeWeightBean>?>>

    /** Loads the card-type weight list into lazyValue and caches it under sortKey. */
    fun loadAndCacheListData() {
        viewModelScope.launch { LoadAndCacheListCoroutine(this@DeviceChangeViewModel)() }
    }
}
