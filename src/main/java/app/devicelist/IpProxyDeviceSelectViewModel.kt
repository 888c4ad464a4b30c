package app.devicelist

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel2
import com.ld.comm.api.bean.ipproxy.IpProxyBindUnbindResultResp
import com.ld.common.bean.PhoneRsp
import kotlinx.coroutines.launch

/**
 * View model of the IP-proxy device select page (DeviceSelectActivity): lists the devices for a
 * bind ("extra_operation_type" = "bind": all devices) or an unbind (the devices bound to
 * "extra_proxy_id"), submits the batch request and fetches its result by task number.
 *
 * The page's intent extras reach the view model through [savedStateHandle].
 */
class IpProxyDeviceSelectViewModel(private val savedStateHandle: SavedStateHandle) : BaseViewModel2() {

    /**
     * Operation progress: loading, success, or an error with its message.
     */
    sealed class DeviceOperationState {
        object DeviceOperationLoading : DeviceOperationState()
        object DeviceOperationSuccess : DeviceOperationState()
        data class DeviceOperationError(val msg: String?) : DeviceOperationState()
    }

    /** Devices the page lists; [unboundDevices] is the list after the last load. */
    data class UiState(val unboundDevices: List<PhoneRsp.RecordsBean> = emptyList())

    val repository = lazy { DeviceSelectRepository() }

    val stateLiveData by lazy { MutableLiveData<DeviceOperationState>() }

    val state: MutableLiveData<DeviceOperationState>
        get() = stateLiveData

    fun operationState(): MutableLiveData<DeviceOperationState> = stateLiveData

    /** All devices, loaded for a bind. */
    val deviceList by lazy { MutableLiveData<List<PhoneRsp.RecordsBean>>() }

    /** Devices bound to the proxy, loaded for an unbind. */
    val recordsLiveData by lazy { MutableLiveData<List<PhoneRsp.RecordsBean>>() }

    /** Task number of the last accepted bind/unbind request. */
    val taskNoHolder = lazy { MutableLiveData<String>() }

    /** Result of the last fetched task. */
    val resultHolder by lazy { MutableLiveData<IpProxyBindUnbindResultResp>() }

    val resultEvent: MutableLiveData<IpProxyBindUnbindResultResp>
        get() = resultHolder

    /** Error messages of loading and of the operation. */
    val messageEvent by lazy { MutableLiveData<String>() }

    /** Asks the page to reload its list at once (a request accepted without a task number). */
    val refreshEvent by lazy { MutableLiveData<Unit>() }

    /** Either device list, as the page shows it. */
    val uiState by lazy {
        MediatorLiveData<UiState>().apply {
            addSource(deviceList) { value = UiState(it) }
            addSource(recordsLiveData) { value = UiState(it) }
        }
    }

    private val errorObserver = Observer<DeviceOperationState?> { state ->
        if (state is DeviceOperationState.DeviceOperationError) {
            messageEvent.value = state.msg
        }
    }

    private val taskNoObserver = Observer<String?> { taskNo ->
        if (taskNo.isNullOrEmpty()) {
            refreshEvent.value = Unit
        } else {
            viewModelScope.launch { BindResultFetcher(taskNo, this@IpProxyDeviceSelectViewModel).fetch() }
        }
    }

    private val resultObserver = Observer<IpProxyBindUnbindResultResp> { result ->
        // Statuses 0 and 1 are still running, 2 is success, anything else failed.
        when (result.status) {
            0, 1 -> Unit
            2 -> stateLiveData.value = DeviceOperationState.DeviceOperationSuccess
            else -> stateLiveData.value = DeviceOperationState.DeviceOperationError(result.msg)
        }
    }

    init {
        // The loaders, IpProxyBindTask and BindResultFetcher write these values; the page's
        // events follow from them.
        stateLiveData.observeForever(errorObserver)
        taskNoHolder.value.observeForever(taskNoObserver)
        resultHolder.observeForever(resultObserver)
    }

    override fun onCleared() {
        super.onCleared()
        stateLiveData.removeObserver(errorObserver)
        taskNoHolder.value.removeObserver(taskNoObserver)
        resultHolder.removeObserver(resultObserver)
    }

    private val operationType: String?
        get() = savedStateHandle.get<String>("extra_operation_type")

    private val proxyId: String
        get() = savedStateHandle.get<String>("extra_proxy_id") ?: ""

    /** Clears the loaded lists and the operation state before a reload. */
    /** Fetches the result of bind/unbind task [taskNo] again, e.g. a delayed re-check of a running task. */
    fun queryTaskResult(taskNo: String) {
        viewModelScope.launch { BindResultFetcher(taskNo, this@IpProxyDeviceSelectViewModel).fetch() }
    }

    fun resetState() {
        deviceList.value = emptyList()
        recordsLiveData.value = emptyList()
        stateLiveData.value = null
    }

    /**
     * Loads the list for the page's operation: all devices for a bind, the proxy's bound devices
     * otherwise.
     */
    fun checkUninstallStatus() {
        viewModelScope.launch {
            if (operationType == "bind") {
                DeviceLoadCoroutine(this@IpProxyDeviceSelectViewModel).load()
            } else {
                DeviceSelectLoader(this@IpProxyDeviceSelectViewModel, proxyId).load()
            }
        }
    }

    fun bindDevice(devices: List<PhoneRsp.RecordsBean>, proxyId: String) {
        submit("bind", devices, proxyId)
    }

    fun performUnbind(devices: List<PhoneRsp.RecordsBean>, proxyId: String) {
        submit("unbind", devices, proxyId)
    }

    private fun submit(operationType: String, devices: List<PhoneRsp.RecordsBean>, proxyId: String) {
        val deviceIds = ArrayList(devices.map { it.deviceId.toString() })
        viewModelScope.launch { IpProxyBindTask(operationType, proxyId, deviceIds, this@IpProxyDeviceSelectViewModel).run() }
    }
}
