package app.devicelist

import app.actions.LazyValueFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel2
import app.observable.ObservableValue
import com.ld.common.bean.PhoneRsp
import app.dispatch2.EmptyCallbackAlt
import com.ld.obdeza.bean.OperationMode

/**
 * Every helper below is created on first access, so a screen that never touches one never builds
 * it.
 */
class BindingViewModel : BaseViewModel2() {
    val repository by lazy(LazyValueFactory(2))
    val service by lazy { EmptyCallbackAlt() }
    /** Devices chosen for binding, as observable records (set from the device picker's event). */
    @Suppress("UNCHECKED_CAST")
    val cache = lazy(PasswordSupplier(0)) as Lazy<ObservableValue<List<PhoneRsp.RecordsBean>>>
    val helper by lazy(DeviceMessageSupplier(0))

    /**
     * A linked set keeps selection order and drops duplicate ids.
     */
    val selectedIds = linkedSetOf<Any?>()

    /** Devices chosen for binding (from the device picker's SelectDeviceLive event). */
    val items = arrayListOf<PhoneRsp.RecordsBean>()

    /** Proxy ids picked for the next unbind; the batch operation page shows this selection. */
    val selectedProxyList = MutableLiveData<List<Any?>>()

    /** Binds the proxies [proxyIds] to the devices [deviceIds] in one batch request. */
    fun saveProxyBinding(proxyIds: List<Any?>, deviceIds: List<String>) {
        with(BindIpProxyLauncher(ArrayList(proxyIds.map { it.toString() }), deviceIds, this)) { viewModelScope.bind() }
    }
    // 当前操作模式：绑定或解绑
    private var mode: OperationMode = OperationMode.BIND

}
