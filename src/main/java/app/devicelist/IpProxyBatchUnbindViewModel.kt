package app.devicelist

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel2
import com.ld.comm.api.bean.ipproxy.IpProxyBindUnbindResultResp
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.common.bean.PhoneRsp
import app.device4.toRecordsBean
import com.ld.common.R
import kotlinx.coroutines.launch
import app.log.ServiceLocator
import login.LoginManager2
import observable.ObservableValue
import app.bootstrap.ResourceStrings

/**
 * IP代理批量解绑设备ViewModel
 */
class IpProxyBatchUnbindViewModel : BaseViewModel2() {
    /** Devices bound to the proxies of [taskNos] (see [ipProxyDevicesDate]). */
    val ipProxyApi = ObservableValue<LDResultWrapper<List<PhoneRsp.RecordsBean>>>()

    /** Device ids of the running unbind, whose outcomes [resultApi] lists. */
    var unbindDeviceIds: List<Long> = emptyList()

    /**
     * Task numbers of the batch; the screen follows one task at a time through currentTaskNo.
     */
    var taskNos: List<String> = emptyList()

    /**  当前任务编号 */
    var currentTaskNo: String? = null

    /**  任务开始时间 */
    var taskStartTime: Long = 0

    val mainHandler = Handler(Looper.getMainLooper())
    val timeoutMillis = 5000L // 5秒超时
    var retryCount = 0
    /**
     * Runs on the main looper after the timeout and is removed again by cancelTimeout.
     */
    val timeoutRunnable = Runnable { }

    private val taskMap by lazy {
        LinkedHashMap<String, String>()
    }

    /** Outcome of each device of the running unbind, refreshed with every result poll. */
    val resultApi = ObservableValue<LDResultWrapper<List<DeviceUnbindResult>>>()

    val resultLiveData by lazy {
        ObservableValue<IpProxyBindUnbindResultResp>()
    }

    private val stateLiveData by lazy {
        ObservableValue<UnbindState>()
    }

    val state: ObservableValue<UnbindState>
        get() = stateLiveData

    /** The unbind request's answer: accepted (with its task number) or refused, with the server message. */
    val unbindApi = ObservableValue<UnbindResponse>()

    fun updateTaskNos(proxyIds: List<String>) {
        taskNos = proxyIds
    }

    /** Loads the devices bound to the proxies [proxyIds] (comma separated), one per device id. */
    fun ipProxyDevicesDate(proxyIds: String) {
        viewModelScope.launch {
            val result = runCatching {
                ServiceLocator.getApiProvider().obtainDeviceApi().queryAllDevice(
                    LoginManager2.getInstance().uid, LoginManager2.getInstance().token,
                    -1, "1000", "1", 1, proxyIds, null
                )
            }
            val wrapper = result.getOrNull()
            if (wrapper == null) {
                ServiceLocator.logErrorMessage("IpProxyBatchUnbindDeviceViewModel: load device list failed: ${result.exceptionOrNull()?.message}")
                ipProxyApi.value = LDResultWrapper(null, result.exceptionOrNull()?.message, emptyList())
                return@launch
            }
            val records = wrapper.data?.records?.filterNotNull()?.map { it.toRecordsBean() }?.distinctBy { it.deviceId }
            ServiceLocator.logBusinessLdap("IpProxyBatchUnbindDeviceViewModel: load device list, proxyIds=$proxyIds, size=${records?.size ?: 0}")
            ipProxyApi.value = LDResultWrapper(wrapper.code, wrapper.msg, records ?: emptyList())
        }
    }

    /**
     * Unbinds the proxies of [taskNos] from the selected [records] ([deviceIds] are their ids as
     * numbers, [proxyId] the page's proxy, for the log); see [BatchUnbindIpProxyJob].
     */
    fun batchUnbind(records: List<PhoneRsp.RecordsBean>, deviceIds: List<Long>, proxyId: String) {
        ServiceLocator.logBusinessLdap("IpProxyBatchUnbindDeviceViewModel: batchUnbind devices=$deviceIds, proxyId=$proxyId")
        unbindDeviceIds = deviceIds
        retryCount = records.size
        viewModelScope.launch(block = BatchUnbindIpProxyJob(this, ArrayList(records)))
    }

    /**
     * Per device outcome of [resp]: 2 unbound, 3 failed (the task ended without it), 1 still
     * running (status 0 or 1).
     */
    fun deviceResults(resp: IpProxyBindUnbindResultResp): List<DeviceUnbindResult> =
        unbindDeviceIds.map { id ->
            val result = when {
                resp.successDeviceIds?.any { it.toLong() == id } == true -> 2
                resp.status == 0 || resp.status == 1 -> 1
                else -> 3
            }
            DeviceUnbindResult(id, result)
        }

    /** One device of an unbind: [result] 1 running, 2 unbound, 3 failed. */
    data class DeviceUnbindResult(val deviceId: Long, val result: Int)

    /** Answer of an unbind request. */
    data class UnbindResponse(val taskNo: String, val success: Boolean, val message: String?)

    /**
     * Overall timeout of an unbind task: ends it as failed, unless a result has already ended it
     * or a newer task has replaced it.
     */
    fun handleTimeout(taskNo: String) {
        if (currentTaskNo != taskNo) return
        ServiceLocator.logErrorMessage("IpProxyBatchUnbindDeviceViewModel: unbind timeout, taskNo=$taskNo")
        stateLiveData.value = UnbindState.Error(ResourceStrings.getString(R.string.ip_proxy_unbind_failed))
        cancelTimeout()
    }

    fun checkUnbindResult(taskNo: String) {
        // Results for any task other than the current one are ignored, including after
        // cancelTimeout has cleared it.
        if (currentTaskNo != taskNo) return

        viewModelScope.launch {
            try {
                ServiceLocator.logBusinessLdap("IpProxyBatchUnbindDeviceViewModel: getUnbindResult: taskNo=$taskNo")
                val resp = ServiceLocator.getApiProvider().obtainProxyApi().getBindUnbindResult(
                    LoginManager2.getInstance().uid,
                    LoginManager2.getInstance().token,
                    taskNo
                )
                // Checked again after the network call because the task may have been cancelled or
                // replaced while the call was suspended.
                if (currentTaskNo != taskNo) return@launch

                if (resp.isOk() && resp.data != null) {
                    resultLiveData.value = resp.data!!
                    resultApi.value = LDResultWrapper(resp.code, resp.msg, deviceResults(resp.data!!))

                    // Statuses 0 and 1 change no state and keep the timeout armed; 2 means success
                    // and anything outside 0..2 means failure.
                    when (resp.data!!.status) {
                        0 -> {
                        }

                        1 -> {
                        }

                        !in 0..2 -> {
                            // 解绑失败
                            ServiceLocator.logErrorMessage("IpProxyBatchUnbindDeviceViewModel: unbind failed: ${resp.data!!.msg}")
                            stateLiveData.value = UnbindState.Error(resp.data!!.msg ?: ResourceStrings.getString(R.string.ip_proxy_unbind_failed))
                            cancelTimeout()
                        }

                        2 -> {
                            // 解绑成功
                            ServiceLocator.logBusinessLdap("IpProxyBatchUnbindDeviceViewModel: unbind success")
                            stateLiveData.value = UnbindState.Success(ResourceStrings.getString(R.string.ip_proxy_batch_unbind_success))
                            cancelTimeout()
                        }
                    }
                } else {
                    ServiceLocator.logErrorMessage("IpProxyBatchUnbindDeviceViewModel: getUnbindResult failed, resp-code:${resp.code}")
                    stateLiveData.value = UnbindState.Error(resp.msg ?: ResourceStrings.getString(R.string.ip_proxy_unbind_failed))
                    cancelTimeout()
                }
            } catch (e: Exception) {
                ServiceLocator.logErrorMessage("IpProxyBatchUnbindDeviceViewModel: getUnbindResult error: ${e.message}")
                stateLiveData.value = UnbindState.Error(e.message ?: ResourceStrings.getString(R.string.ip_proxy_unbind_failed))
                cancelTimeout()
            }
        }
    }

    /**
     * 取消超时定时器
     */
    private fun cancelTimeout() {
        // Every final outcome ends here, so a late timeout or late result for the finished task
        // cannot change the state again.
        mainHandler.removeCallbacks(timeoutRunnable)
        currentTaskNo = null
        taskStartTime = 0
    }

    override fun onCleared() {
        super.onCleared()
        // 清理所有 Handler 相关的回调
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 解绑状态
     */
    sealed class UnbindState {
        /** Posted as the unbind request starts: the earlier result is cleared while it runs. */
        object Empty : UnbindState()
        data class Success(val message: String) : UnbindState()
        data class Error(val message: String) : UnbindState()

        val isLoading: Boolean
            get() = this is Empty
    }
}
