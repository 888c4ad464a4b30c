package app.devicelist

import app.actions.LazyValueFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel2
import app.observable.ObservableValue
import com.ld.common.bean.PhoneRsp
import app.dispatch2.EmptyCallbackAlt
import com.ld.obdeza.bean.OperationMode
import app.bootstrap.ResourceStrings
import app.log.ServiceLocator
import app.phone.ApiResult
import com.ld.comm.api.bean.ipproxy.IpProxyBean
import com.ld.comm.api.bean.ipproxy.IpProxyBindReq
import com.ld.common.R
import login.LoginManager2

/**
 * Every helper below is created on first access, so a screen that never touches one never builds
 * it.
 */
class BindingViewModel : BaseViewModel2() {
    @Suppress("UNCHECKED_CAST")
    val repository by lazy { LazyValueFactory(2).invoke() as MutableLiveData<List<IpProxyBean>> }
    val service by lazy { EmptyCallbackAlt() }
    /** Devices chosen for binding, as observable records (set from the device picker's event). */
    @Suppress("UNCHECKED_CAST")
    val cache = lazy(PasswordSupplier(0)) as Lazy<ObservableValue<List<PhoneRsp.RecordsBean>>>
    @Suppress("UNCHECKED_CAST")
    val helper by lazy { DeviceMessageSupplier(0).invoke() as ObservableValue<ApiResult<String>> }

    /** The proxies the page lists (first page of up to 100, see [ProxyPageLoader]). */
    val proxyList: MutableLiveData<List<IpProxyBean>>
        get() = repository

    /** Posts true once a batch bind has been accepted; the page then closes. */
    val bindResult = MutableLiveData<Boolean>()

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

    fun setOperationMode(mode: OperationMode) {
        this.mode = mode
    }

    fun loadProxyList() {
        ProxyPageLoader(this).load(viewModelScope)
    }

    /**
     * Binds the selected proxies ([selectedIds]) to the chosen devices ([items]) in one batch
     * request; a missing choice or a refused request throws with the message to show.
     */
    suspend fun bindProxy() {
        if (items.isEmpty()) throw IllegalStateException(ResourceStrings.getString(R.string.ip_proxy_please_select_bind_device))
        if (selectedIds.isEmpty()) throw IllegalStateException(ResourceStrings.getString(R.string.ip_proxy_error_please_select_proxy))
        val login = LoginManager2.getInstance()
        val response = ServiceLocator.apiProvider.obtainProxyApi().bindIpProxyBatch(
            login.getUid(),
            login.getToken(),
            IpProxyBindReq(items.map { it.deviceId.toString() }, selectedIds.map { it.toString() })
        )
        if (!response.isOk()) {
            throw IllegalStateException(response.msg ?: ResourceStrings.getString(R.string.ip_proxy_error_bind_operation_failed))
        }
        bindResult.value = true
    }

}
