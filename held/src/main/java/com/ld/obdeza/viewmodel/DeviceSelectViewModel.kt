/*
 * Drives a device-selection screen for binding devices to a proxy or unbinding them: it loads
 * device lists into devices and sends bind/unbind requests through IpProxyManagerModel. Callers
 * set proxyId and operationType before calling executeBindUnbind, which posts a task number to
 * taskNoEvent. That number can then be passed to getBindUnbindResult, whose answer arrives on
 * resultEvent. Loading and errors go out as UiState values on stateEvent, except for
 * batchUnbindDevices, which reports through result. Coroutines started with launch run on
 * viewModelScope's main dispatcher, which is why they assign LiveData values directly.
 */
package com.ld.obdeza.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.event.SingleLiveEvent
import com.ld.comm.api.bean.device.DeviceInfoBean
import com.ld.comm.api.bean.ipproxy.IpProxyBindUnbindResultResp
import com.ld.common.R
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.ServerManager
import com.ld.common.utils.ApiResultParser
import com.ld.obdeza.model.IpProxyManagerModel
import kotlinx.coroutines.launch
import me.kang.engine.arch.mvvm.ArchViewModel
import me.kang.engine.launchRequest
import resource.ResourceStrings
import session.UserSession

/**
 * 设备选择页 ViewModel
 */
class DeviceSelectViewModel : ArchViewModel() {

    // 状态类
    sealed class UiState {
        /**
         * Loading is posted only by loadAllDevices and loadBoundDevices, and none of this class's
         * methods post Success.
         */
        object Loading : UiState()
        data class Success(val message: String) : UiState()
        data class Error(val message: String) : UiState()
    }

    // 代理模型
    private val proxyModel by lazy { IpProxyManagerModel() }

    // UI状态
    val stateEvent by lazy { SingleLiveEvent<UiState>() }

    // 设备列表LiveData
    val devices = MutableLiveData<List<PhoneRsp.RecordsBean>>()

    // 操作结果 LiveData
    val result = MutableLiveData<Result<Any>>()

    // TaskNo 事件
    val taskNoEvent by lazy { SingleLiveEvent<String>() }

    // 绑定/解绑结果事件
    val resultEvent by lazy { SingleLiveEvent<IpProxyBindUnbindResultResp>() }

    // 当前操作的代理ID和类型
    var proxyId: String? = null
    /**
     * Must hold BIND_OPERATION or UNBIND_OPERATION before executeBindUnbind runs; both fields are
     * read once at the start of that call.
     */
    var operationType: String? = null

    /**
     * 加载设备列表
     */
    fun loadDeviceList(proxyId: String? = null, deviceIds: String? = null) {
        // When proxyId is null, deviceIds is sent in its place as the query's last argument; if
        // both are null, null is sent.
        val finalProxyId = proxyId ?: deviceIds
        viewModelScope.launchRequest(
            request = {
                ServerManager.provider().obtainDeviceApi()
                .queryAllDevice(
                    UserSession.current().uid,
                    UserSession.current().token,
                    -10001,
                    "100",
                    "1",
                    1,
                    finalProxyId
                )
            },
            onSuccess = { response ->
                val wrapper = ApiResultParser.parseWrapper(response)
                if (wrapper == null) {
                    // A null result from parseWrapper empties the list, so observers see zero
                    // devices instead of the previous ones.
                    ServerManager.log("DeviceSelectViewModel: token invalid, return")
                    devices.value = emptyList()
                } else {
                    ServerManager.log("DeviceSelectViewModel: load device list success, proxyId=$finalProxyId, size=${wrapper.data?.records?.size ?: 0}")
                    // Missing data or missing records both give an empty list; otherwise each
                    // DeviceInfoBean is mapped through toRecordsBean.
                    devices.value = wrapper.data?.records?.map { it.toRecordsBean() } ?: emptyList()
                }
            }
        )
    }

    /**
     * 将 DeviceInfoBean 转换为 PhoneRsp.RecordsBean
     */
    private fun DeviceInfoBean.toRecordsBean(): PhoneRsp.RecordsBean {
        // Inside apply the bare names refer to the new bean's properties, so the labelled
        // this@toRecordsBean is needed to read the source object.
        return PhoneRsp.RecordsBean().apply {
            // A deviceId that isn't a decimal integer, such as "abc", or that exceeds Int range,
            // such as "3000000000", becomes 0.
            deviceId = this@toRecordsBean.deviceId.toIntOrNull() ?: 0
            // Falls back to the raw deviceId string, so this field keeps the identifier even when
            // the numeric deviceId above became 0.
            phoneId = this@toRecordsBean.phoneId ?: this@toRecordsBean.deviceId
            publicIp = this@toRecordsBean.publicIp
            accessPort = this@toRecordsBean.accessPort
            deviceStatus = this@toRecordsBean.deviceStatus
            // maintainStatus and bg are fixed values, not copied from the source; nullable alias,
            // note and lockScreen default to "" or 0.
            maintainStatus = 0
            cardType = this@toRecordsBean.cardType
            alias = this@toRecordsBean.alias ?: ""
            area = this@toRecordsBean.area
            remainTime = this@toRecordsBean.remainTime
            lockScreen = this@toRecordsBean.lockScreen ?: 0
            sdkStatus = this@toRecordsBean.sdkStatus
            bg = null
            note = this@toRecordsBean.note ?: ""
            ipEndTime = this@toRecordsBean.endTime
        }
    }

    /**
     * 执行绑定/解绑操作
     */
    fun executeBindUnbind(deviceIds: List<String>) {
        // Copied into locals so the coroutine uses the values from call time, and so the null
        // check below smart-casts them (var properties can't be smart-cast).
        val currentProxyId = proxyId
        val operation = operationType

        // Both fields must be set first; otherwise an error event is posted and no request is
        // sent.
        if (currentProxyId == null || operation == null) {
            stateEvent.value = UiState.Error(ResourceStrings.getStringRes(R.string.ip_proxy_error_missing_proxy_id))
            return
        }

        viewModelScope.launch {
            try {
                val opText = if (operation == BIND_OPERATION) "绑定" else "解绑"
                ServerManager.logInfo("DeviceSelect", "执行$opText: proxyId=$currentProxyId, deviceCount=${deviceIds.size}")

                // Any value other than the two constants throws here, and the catch below turns it
                // into a UiState.Error carrying that exception's message.
                val response = when (operation) {
                    BIND_OPERATION -> proxyModel.bindIpProxy(proxyIds = listOf(currentProxyId), deviceIds = deviceIds)
                    UNBIND_OPERATION -> proxyModel.unbindIpProxy(proxyIds = listOf(currentProxyId), deviceIds = deviceIds)
                    else -> throw IllegalArgumentException("Invalid operation type: $operation")
                }

                if (response.isOk() && response.data != null) {
                    // Data that isn't a String yields "", and that empty taskNo is still emitted
                    // to taskNoEvent.
                    val taskNo = response.data as? String ?: ""
                    ServerManager.logInfo("DeviceSelect", "${opText}请求已提交: taskNo=$taskNo")
                    taskNoEvent.value = taskNo
                } else {
                    ServerManager.logError("DeviceSelect", "${opText}失败: ${response.msg}")
                    stateEvent.value = UiState.Error(response.msg ?: ResourceStrings.getStringRes(R.string.ip_proxy_operation_failed))
                }
            } catch (e: Exception) {
                // Recomputed because the opText from the try block is out of scope in this catch.
                val opText = if (operation == BIND_OPERATION) "绑定" else "解绑"
                ServerManager.logError("DeviceSelect", "${opText}异常: ${e.message}")
                stateEvent.value = UiState.Error(e.message ?: ResourceStrings.getStringRes(R.string.ip_proxy_operation_failed))
            }
        }
    }

    /**
     * 批量解绑设备,结果通过 result 发送
     */
    fun batchUnbindDevices(proxyId: String, deviceIds: List<String>) {
        viewModelScope.launch {
            try {
                val response = proxyModel.unbindIpProxy(proxyIds = listOf(proxyId), deviceIds = deviceIds)
                // Success here is judged only by code == 0, and no task number is emitted;
                // observers of result get Unit or a failure carrying the server message.
                if (response.code != 0) {
                    result.value = Result.failure(Exception(response.msg ?: ResourceStrings.getStringRes(R.string.ip_proxy_unbind_failed)))
                } else {
                    result.value = Result.success(Unit)
                }
            } catch (e: Exception) {
                ServerManager.log("DeviceSelectViewModel: batchUnbind error: ${e.message}")
                result.value = Result.failure(e)
            }
        }
    }

    /**
     * 查询绑定/解绑结果
     */
    fun getBindUnbindResult(taskNo: String) {
        viewModelScope.launch {
            try {
                ServerManager.logInfo("DeviceSelect", "获取操作结果: taskNo=$taskNo")

                val uid = UserSession.current().uid
                val token = UserSession.current().token

                val api = ServerManager.provider().obtainProxyApi()
                // The !! operators throw NullPointerException when the session has no uid or
                // token, and the catch reports this as an Error event, using the fixed fallback
                // text when the message is null.
                val response = api.getBindUnbindResult(uid!!, token!!, taskNo)

                if (response.isOk() && response.data != null) {
                    ServerManager.logInfo("DeviceSelect", "获取操作结果成功: taskNo=$taskNo, status=${response.data?.status}")
                    // This method only logs the status, so reading it is left to resultEvent
                    // observers.
                    resultEvent.value = response.data!!
                } else {
                    ServerManager.logError("DeviceSelect", "获取操作结果失败: ${response.msg}")
                    stateEvent.value = UiState.Error(response.msg ?: "server response fail")
                }
            } catch (e: Exception) {
                ServerManager.logError("DeviceSelect", "获取操作结果异常: ${e.message}")
                stateEvent.value = UiState.Error(e.message ?: "fail [1001001]")
            }
        }
    }

    /**
     * 加载可用设备列表
     */
    fun loadAllDevices() {
        viewModelScope.launch {
            try {
                // Loading is posted before the request, and success only sets devices without
                // posting any further UiState.
                stateEvent.value = UiState.Loading
                ServerManager.logInfo("DeviceSelect", "加载所有设备")

                // A null response counts as failure, while a response whose records are null still
                // counts as success and gives an empty list.
                val response = proxyModel.getAllDevices()
                if (response != null) {
                    ServerManager.logInfo("DeviceSelect", "加载设备成功: 总数=${response.total}, 数量=${response.records?.size}")
                    devices.value = response.records ?: emptyList()
                } else {
                    ServerManager.logError("DeviceSelect", "加载设备失败")
                    stateEvent.value = UiState.Error(ResourceStrings.getStringRes(R.string.tip_load_failed_retry))
                }
            } catch (e: Exception) {
                ServerManager.logError("DeviceSelect", "加载设备异常: ${e.message}")
                stateEvent.value = UiState.Error(e.message ?: ResourceStrings.getStringRes(R.string.tip_load_failed_retry))
            }
        }
    }

    /**
     * 加载已绑定设备列表
     */
    fun loadBoundDevices(proxyId: String) {
        viewModelScope.launch {
            try {
                stateEvent.value = UiState.Loading
                ServerManager.logInfo("DeviceSelect", "加载已绑定设备: proxyId=$proxyId")

                // Same flow as loadAllDevices but limited to proxyId, and unlike this class's
                // loadDeviceList it doesn't go through ApiResultParser.
                val response = proxyModel.loadDeviceList(proxyId)
                if (response != null) {
                    ServerManager.logInfo("DeviceSelect", "加载已绑定设备成功: 总数=${response.total}, 数量=${response.records?.size}")
                    devices.value = response.records ?: emptyList()
                } else {
                    ServerManager.logError("DeviceSelect", "加载已绑定设备失败")
                    stateEvent.value = UiState.Error(ResourceStrings.getStringRes(R.string.tip_load_failed_retry))
                }
            } catch (e: Exception) {
                ServerManager.logError("DeviceSelect", "加载已绑定设备异常: ${e.message}")
                stateEvent.value = UiState.Error(e.message ?: ResourceStrings.getStringRes(R.string.tip_load_failed_retry))
            }
        }
    }

    /**
     * Values compared with operationType in executeBindUnbind; any other value leads to the
     * IllegalArgumentException path.
     */
    companion object {
        const val BIND_OPERATION = "bind"     // 绑定操作
        const val UNBIND_OPERATION = "unbind" // 解绑操作
    }

}
