package app.article

import androidx.lifecycle.MutableLiveData
import app.track.LazyFactory
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.comm.api.bean.device.ChangeDeviceRsp
import com.ld.common.bean.WrapMsgChangeDeviceRsp
import app.area.AreaInfo
import app.area.DeviceAreaRegistry
import app.livedata.ObservableValue
import kotlin.LazyThreadSafetyMode
import app.device.DeviceRepository

class DeviceChangeViewModel : BaseViewModel<DeviceRepository>() {
    // 换绑结果
    val changeResultLive = MutableLiveData<WrapMsgChangeDeviceRsp?>()

    // 加载状态
    val loadingLive = MutableLiveData<Boolean>()

    val deviceChangeLive =
        ObservableValue<ChangeDeviceRsp>()

    var deviceId: String? = null

    var pendingDeviceId: String? = null

    private lateinit var newDeviceArea: AreaInfo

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

    var changeResult: WrapMsgChangeDeviceRsp? = null

    /**
     * NONE gives no locking, so the first access must not race across threads.
     */
    val lazyValue = lazy(LazyThreadSafetyMode.NONE, LazyFactory(flag = 3))
}
