/*
 * Runs a batch unbind of devices from proxy IPs. The caller sets the proxy ids, loads the devices
 * bound to them, then submits an unbind request. That request returns a task number, which is
 * polled until the status reaches a final value. Results reach the UI as single-shot events: the
 * device list, precondition errors, the task number, each poll result, and an UnbindState for
 * loading, success or failure. Polls are posted to a main-looper Handler five seconds apart and
 * run in viewModelScope. setProxyIds must come first, because both loadBoundDevices and
 * unbindDevices read proxyIds.
 */
package com.ld.obdeza.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.event.SingleLiveEvent
import com.ld.comm.api.bean.LdDataPage
import com.ld.comm.api.bean.device.DeviceInfoBean
import com.ld.comm.api.bean.ipproxy.IpProxyBindUnbindResultResp
import com.ld.comm.api.bean.ipproxy.IpProxyUnbindReq
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.ServerManager
import com.ld.common.utils.ApiResultParser
import com.ld.smile.internal.LDException
import me.kang.engine.arch.mvvm.ArchViewModel
import me.kang.engine.launchNet
import strings.ResourceStrings
import session.UserSession
import kotlinx.coroutines.launch

/**
 * 批量解绑代理IP设备 ViewModel
 * 实现流程：解绑申请 -> 根据taskNo查询结果
 */
class IpProxyBatchUnbindDeviceViewModel : ArchViewModel() {

    val devicesEvent by lazy { SingleLiveEvent<List<PhoneRsp.RecordsBean>>() }
    val errorEvent by lazy { SingleLiveEvent<LDException>() }

    /**
     * Empty until setProxyIds is called. unbindDevices refuses to run while it is empty, but
     * loadBoundDevices still sends an empty joined string.
     */
    private var proxyIds: List<String> = emptyList()
    /**
     * Delayed polls run on the main thread. onCleared removes every callback queued here at once.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The wait between the unbind request and the first poll, and between polls while the status
     * is 0 or 1.
     */
    private val delayMillis = 5000L
    val taskNoEvent by lazy { SingleLiveEvent<String>() }
    val resultEvent by lazy { SingleLiveEvent<IpProxyBindUnbindResultResp>() }
    /**
     * Set after a successful request and reset to null once polling ends in success, failure or an
     * exception. Polling reads its parameter, not this field.
     */
    private var taskNo: String? = null

    val stateEvent by lazy { SingleLiveEvent<UnbindState>() }

    /**
     * 解绑状态
     */
    sealed class UnbindState {
        object LoadingState : UnbindState()
        data class Success(val message: String) : UnbindState()
        data class Error(val message: String) : UnbindState()
    }

    fun setProxyIds(ids: List<String>) {
        proxyIds = ids
    }

    /**
     * A deviceId that is not numeric becomes 0; for example, "a12" becomes 0. Several such devices
     * then collapse into one row under distinctBy in loadBoundDevices. phoneId falls back to the
     * deviceId string.
     */
    private fun toRecordsBean(device: DeviceInfoBean): PhoneRsp.RecordsBean = PhoneRsp.RecordsBean().apply {
        this.deviceId = device.deviceId.toIntOrNull() ?: 0
        this.phoneId = device.phoneId ?: device.deviceId
        this.publicIp = device.publicIp
        this.accessPort = device.accessPort
        this.deviceStatus = device.deviceStatus
        this.maintainStatus = 0
        this.cardType = device.cardType
        this.alias = device.alias ?: ""
        this.area = device.area
        this.remainTime = device.remainTime
        this.lockScreen = device.lockScreen ?: 0
        this.sdkStatus = device.sdkStatus
        this.bg = null
        this.note = device.note ?: ""
        this.ipEndTime = device.endTime
    }

    fun loadBoundDevices() {
        val proxyIdsStr = proxyIds.joinToString(",")
        // Proxy ids are joined with commas as a filter; for example, ["7","9"] becomes "7,9".
        launchNet(
            viewModelScope,
            onApi = {
                ServerManager.getInstance().obtainDeviceApi()
                    .queryAllDevice(
                        UserSession.getInstance().uid,
                        UserSession.getInstance().token,
                        -1,
                        "1000",
                        "1",
                        1,
                        proxyIdsStr
                    )
            },
            onSuccess = { resp ->
                val result = ApiResultParser.parseResult(resp)
                if (result == null) {
                    // A null parse is logged as an invalid token, and observers still receive a
                    // list, just an empty one.
                    ServerManager.logInfo("IpProxyBatchUnbindDeviceViewModel: token invalid, return")
                    devicesEvent.value = emptyList()
                    return@launchNet
                }
                val pageSize = (result.data as LdDataPage<DeviceInfoBean>?)?.records?.size ?: 0
                ServerManager.logInfo("IpProxyBatchUnbindDeviceViewModel: load device list success, proxyIds=$proxyIdsStr, size=$pageSize")
                devicesEvent.value = (result.data as LdDataPage<DeviceInfoBean>?)?.records
                    ?.map { toRecordsBean(it) }
                    ?.distinctBy { it.deviceId } ?: emptyList()
            },
        )
    }

    /**
     * 解绑设备
     * 流程：解绑申请 -> 根据taskNo查询结果（taskNo在申请成功后获取）
     */
    fun unbindDevices(devices: List<PhoneRsp.RecordsBean>) {
        // These precondition failures go to errorEvent, not stateEvent, so LoadingState is not
        // posted for them.
        if (devices.isEmpty()) {
            errorEvent.value =
                LDException(ResourceStrings.getString(com.ld.common.R.string.select_unbind_device))
            return
        }

        if (proxyIds.isEmpty()) {
            errorEvent.value =
                LDException(ResourceStrings.getString(com.ld.common.R.string.ip_proxy_error_missing_proxy_id))
            return
        }

        viewModelScope.launch {
            try {
                stateEvent.value = UnbindState.LoadingState
                // 解绑申请获取taskNo，然后根据taskNo查询结果
                val phoneIds = devices.map { it.deviceId.toString() }
                val unbindReq = IpProxyUnbindReq(proxyIds, phoneIds)
                val response = ServerManager.getInstance().obtainProxyApi().unbindIpProxyBatch(
                    UserSession.getInstance().uid,
                    UserSession.getInstance().token,
                    unbindReq
                )

                if (response.isOk() && response.data != null) {
                    // If data is not a String, the task number becomes empty, and it is still
                    // stored, emitted and polled.
                    val newTaskNo = response.data as? String ?: ""   // 从解绑申请得到taskNo
                    taskNo = newTaskNo
                    taskNoEvent.value = newTaskNo
                    ServerManager.logInfo("IpProxyBatchUnbindDeviceViewModel: unbind request success, taskNo=$newTaskNo")
                    // The first poll is queued on the handler rather than delayed inside the
                    // coroutine, so this coroutine finishes right after posting it.
                    handler.postDelayed({
                        getUnbindResult(newTaskNo)
                    }, delayMillis)
                } else {
                    ServerManager.logError("IpProxyBatchUnbindDeviceViewModel: unbind request failed: ${response.msg}")
                    stateEvent.value =
                        UnbindState.Error(response.msg ?: ResourceStrings.getString(com.ld.common.R.string.ip_proxy_unbind_failed))
                }
            } catch (e: Exception) {
                // Network failures or other exceptions become Error, using the exception message
                // or the generic unbind-failed string.
                ServerManager.logError("IpProxyBatchUnbindDeviceViewModel: batchUnbind error: ${e.message}")
                stateEvent.value = UnbindState.Error(e.message ?: ResourceStrings.getString(com.ld.common.R.string.ip_proxy_unbind_failed))
            }
        }
    }

    /**
     * 查询绑定/解绑结果（根据taskNo）
     * 处理中时延时后重新查询，成功或失败时结束
     */
    fun getUnbindResult(taskNo: String) {
        // Each call makes one query. While the status is 0 or 1, it schedules the next call with
        // the same taskNo. Polling has no cap and stops only on status 2, another status, a failed
        // response or an exception.
        viewModelScope.launch {
            try {
                ServerManager.logInfo("IpProxyBatchUnbindDeviceViewModel: getUnbindResult: taskNo=${taskNo}")
                val response = ServerManager.getInstance().obtainProxyApi().getBindUnbindResult(
                    UserSession.getInstance().uid,
                    UserSession.getInstance().token,
                    taskNo
                )
                if (response.isOk() && response.data != null) {
                    // This is an unchecked cast. Data of another type throws, and the catch below
                    // turns that into Error.
                    val resp = response.data as IpProxyBindUnbindResultResp
                    // Emitted on every poll, including in-progress ones, so observers can show
                    // intermediate status.
                    resultEvent.value = resp
                    val status = resp.status // 0/1处理中，2成功，其余失败
                    when (status) {
                        1, 0 -> {
                            handler.postDelayed({
                                getUnbindResult(taskNo)
                            }, delayMillis)
                        }

                        // For example, statuses 0, 1, 2 produce two re-polls five seconds apart,
                        // then Success.
                        2 -> {
                            ServerManager.logInfo("IpProxyBatchUnbindDeviceViewModel: unbind success")
                            stateEvent.value =
                                UnbindState.Success(ResourceStrings.getString(com.ld.common.R.string.ip_proxy_batch_unbind_success))
                            // The qualified name is needed because the parameter taskNo shadows
                            // the field.
                            this@IpProxyBatchUnbindDeviceViewModel.taskNo = null
                        }

                        else -> {
                            ServerManager.logError("IpProxyBatchUnbindDeviceViewModel: unbind failed: ${resp.msg}")
                            stateEvent.value =
                                UnbindState.Error(resp.msg ?: ResourceStrings.getString(com.ld.common.R.string.ip_proxy_unbind_failed))
                            this@IpProxyBatchUnbindDeviceViewModel.taskNo = null
                        }
                    }
                } else {
                    ServerManager.logError("IpProxyBatchUnbindDeviceViewModel: getUnbindResult failed, resp-code:${response.code}")
                    stateEvent.value = UnbindState.Error(ResourceStrings.getString(com.ld.common.R.string.ip_proxy_unbind_failed))
                    this@IpProxyBatchUnbindDeviceViewModel.taskNo = null
                }
            } catch (e: Exception) {
                ServerManager.logError("IpProxyBatchUnbindDeviceViewModel: getUnbindResult error: ${e.message}")
                stateEvent.value = UnbindState.Error(e.message ?: ResourceStrings.getString(com.ld.common.R.string.ip_proxy_unbind_failed))
                this@IpProxyBatchUnbindDeviceViewModel.taskNo = null
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing the queue stops any later poll from starting after the ViewModel is gone; a
        // coroutine already running belongs to viewModelScope.
        handler.removeCallbacksAndMessages(null)
    }
}
