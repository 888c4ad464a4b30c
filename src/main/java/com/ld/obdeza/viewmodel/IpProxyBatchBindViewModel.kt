/*
 * Runs the batch binding of IP proxies to devices and reports progress and outcome through
 * single-shot LiveData events. getProxyList fills the proxy list once, and the two setters hold
 * the current selection for the screen to read back. batchBind checks its inputs, turns loading
 * on, and sends one bind request that returns a task number. pollBindResult then queries that task
 * every five seconds until it completes, fails or a poll request errors. Each of these endings
 * posts a result to messageLiveData and turns loading off.
 */
package com.ld.obdeza.viewmodel

import account.UserSession
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.event.SingleLiveEvent
import com.ld.comm.api.bean.ipproxy.IpProxyBean
import com.ld.comm.api.bean.ipproxy.IpProxyBindReq
import com.ld.comm.api.bean.ipproxy.IpProxyPageReq
import com.ld.common.R
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.ServerManager
import com.ld.obdeza.model.ApiResult
import com.ld.obdeza.model.ErrorInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.kang.engine.arch.mvvm.ArchViewModel
import me.kang.engine.launchRequest
import java.util.concurrent.atomic.AtomicBoolean

class IpProxyBatchBindViewModel : ArchViewModel() {

    val proxyListLiveData: SingleLiveEvent<List<IpProxyBean>> by lazy { SingleLiveEvent() }
    /**
     * Echoes each list passed to setSelectedProxyIds as given, and receives an empty list from
     * clearSelection.
     */
    val proxyIdsLiveData: SingleLiveEvent<List<String>> by lazy { SingleLiveEvent() }
    val deviceListLiveData: SingleLiveEvent<List<PhoneRsp.RecordsBean>> by lazy { SingleLiveEvent() }



    /**
     * Carries both the validation errors and the final outcome; a success value is posted only
     * when a poll sees status 2.
     */
    val messageLiveData: SingleLiveEvent<ApiResult<BindResult>> by lazy { SingleLiveEvent() }
    /**
     * Set true before the bind request. Set false on each terminal path: missing task number, bind
     * failure, status 2, status 3 or -1, and poll failure.
     */
    val loadingLiveData: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent() }

    /**
     * A set, so repeated ids collapse; being a LinkedHashSet, it keeps the order in which ids were
     * first added.
     */
    private val selectedProxyIds = mutableSetOf<String>()
    /**
     * Unlike the proxy ids, this list keeps duplicates and their order.
     */
    private val selectedDevices = mutableListOf<PhoneRsp.RecordsBean>()



    /**
     * Counts for one finished task; only the success count comes from the server, and the other
     * two are derived from the request.
     */
    data class BindResult(
        val successCount: Int,
        val failedCount: Int,
        val totalCount: Int
    )

    /**
     * 加载代理列表
     */
    fun getProxyList() {
        viewModelScope.launch {
            // Sends one request with fixed arguments and nothing follows it, so the list holds
            // only what that single response returns.
            launchRequest(
                block = {
                    ServerManager.getInstance().obtainProxyApi()
                        .getIpProxyPage(
                            UserSession.getInstance().uid,
                            UserSession.getInstance().token,
                            IpProxyPageReq(100, 1, null)
                        )
                }
            ) { result ->
                result.onSuccess {
                    // A null data or records gives an empty list, and null entries are dropped.
                    proxyListLiveData.value = it.data?.records?.filterNotNull() ?: emptyList()
                }
                result.onFailure {
                    // A failure also posts an empty list, so observers cannot tell it apart from
                    // having no proxies.
                    proxyListLiveData.value = emptyList()
                }
            }
        }
    }

    /**
     * 设置选中的代理IDs
     */
    fun setSelectedProxyIds(proxyIds: List<String>) {
        selectedProxyIds.clear()
        selectedProxyIds.addAll(proxyIds)
        // The event gets the raw list, duplicates included, while the set keeps only distinct ids.
        proxyIdsLiveData.value = proxyIds
    }

    /**
     * 设置选中的设备列表
     */
    fun setSelectedDevices(devices: List<PhoneRsp.RecordsBean>) {
        selectedDevices.clear()
        selectedDevices.addAll(devices)
        deviceListLiveData.value = devices
    }

    /**
     * 获取选中的代理IDs
     */
    fun getSelectedProxyIds(): List<String> {
        // Returns a copy, so callers cannot change the stored selection.
        return selectedProxyIds.toList()
    }

    /**
     * 获取选中的设备列表
     */
    fun getSelectedDevices(): List<PhoneRsp.RecordsBean> {
        return selectedDevices.toList()
    }

    /**
     * 批量绑定
     */
    fun batchBind(proxyIds: List<String>, deviceIds: List<String>) {
        // Proxies are checked first, so if both lists are empty only the proxy error is posted;
        // neither error turns loading on or sends a request.
        if (proxyIds.isEmpty()) {
            ServerManager.logError("[IpProxyBind] 批量绑定失败：未选择代理")
            messageLiveData.value = ApiResult.error(ErrorInfo.ResStringLookup.resolve(R.string.ip_proxy_error_please_select_proxy))
            return
        }

        if (deviceIds.isEmpty()) {
            ServerManager.logError("[IpProxyBind] 批量绑定失败：未选择设备")
            messageLiveData.value = ApiResult.error(ErrorInfo.ResStringLookup.resolve(R.string.ip_proxy_please_select_bind_device))
            return
        }

        ServerManager.logInfo("[IpProxyBind] ========== 批量绑定开始 ==========")
        ServerManager.logInfo("[IpProxyBind] 请求参数 - 代理数量: ${proxyIds.size}, 设备数量: ${deviceIds.size}")
        ServerManager.logInfo("[IpProxyBind] 代理ID列表: ${proxyIds.joinToString(", ")}")
        ServerManager.logInfo("[IpProxyBind] 设备ID列表: ${deviceIds.joinToString(", ")}")

        // Set on the calling thread before the coroutine starts, so observers see loading before
        // any network work begins.
        loadingLiveData.value = true

        viewModelScope.launch {
            launchRequest(
                block = {
                    ServerManager.getInstance().obtainProxyApi()
                        .bindIpProxyBatch(
                            UserSession.getInstance().uid,
                            UserSession.getInstance().token,
                            IpProxyBindReq(deviceIds, proxyIds)
                        )
                }
            ) { result ->
                result.onSuccess {
                    // A null value or a non-String value is treated as a missing task number.
                    val taskNo = it.data as? String
                    if (taskNo != null) {
                        ServerManager.logInfo("[IpProxyBind] 绑定请求成功，任务编号: $taskNo")
                        // The device list size becomes the total used to derive failures;
                        // duplicate ids in deviceIds are counted in it.
                        pollBindResult(taskNo, deviceIds.size)
                    } else {
                        ServerManager.logError("[IpProxyBind] 获取任务编号失败：响应数据为空")
                        messageLiveData.value = ApiResult.error(ErrorInfo.ResStringLookup.resolve(R.string.ip_proxy_error_get_task_no_failed))
                        loadingLiveData.value = false
                    }
                }
                result.onFailure {
                    ServerManager.logError("[IpProxyBind] 绑定请求失败: ${it.message}")
                    messageLiveData.value = ApiResult.error(ErrorInfo.ResStringLookup.resolve(R.string.ip_proxy_error_bind_operation_failed))
                    loadingLiveData.value = false
                }
            }
        }
    }

    /**
     * 轮询绑定结果（每5秒轮询一次）
     */
    private fun pollBindResult(
        taskNo: String,
        totalCount: Int
    ) {
        // The flag is local to this call, so each batchBind starts its own loop, while all loops
        // post to the same LiveData.
        val shouldContinue = AtomicBoolean(true)
        var pollCount = 0

        ServerManager.logInfo("[IpProxyBind] 开始轮询绑定结果，请求设备总数: $totalCount")

        viewModelScope.launch {
            while (shouldContinue.get()) {
                pollCount++
                delay(5000)
                ServerManager.logInfo("[IpProxyBind] 第 $pollCount 次轮询...")

                launchRequest(
                    block = {
                        ServerManager.getInstance().obtainProxyApi()
                            .getBindUnbindResult(
                                UserSession.getInstance().uid,
                                UserSession.getInstance().token,
                                taskNo
                            )
                    }
                ) { result ->
                    result.onSuccess {
                        val resp = it.data
                        if (resp != null) {
                            ServerManager.logInfo("[IpProxyBind] 轮询响应 - 任务状态: ${formatStatus(resp.status)}")

                            // 根据状态码处理
                            when (resp.status) {
                                2 -> { // 已完成
                                    // Example: totalCount 5 and three successDeviceIds give 3
                                    // succeeded and 2 failed; a null list gives 0 succeeded and 5
                                    // failed.
                                    val successCount = resp.successDeviceIds?.size ?: 0
                                    val failedCount = totalCount - successCount

                                    ServerManager.logInfo("[IpProxyBind] ========== 轮询完成 ==========")
                                    ServerManager.logInfo("[IpProxyBind] 请求设备总数: $totalCount")
                                    ServerManager.logInfo("[IpProxyBind] 成功设备数量: $successCount")
                                    ServerManager.logInfo("[IpProxyBind] 成功设备ID列表: ${resp.successDeviceIds?.joinToString(", ") ?: ""}")
                                    ServerManager.logInfo("[IpProxyBind] 失败设备数量(推断): $failedCount")
                                    ServerManager.logInfo("[IpProxyBind] 任务编号: ${resp.taskNo}")
                                    ServerManager.logInfo("[IpProxyBind] 消息: ${resp.msg}")

                                    // 验证数据一致性
                                    if (successCount > totalCount) {
                                        ServerManager.logError("[IpProxyBind] 数据异常：成功数量($successCount) > 总数($totalCount)")
                                    }

                                    messageLiveData.value = ApiResult.success(
                                        BindResult(
                                            successCount = successCount,
                                            failedCount = failedCount,
                                            totalCount = totalCount
                                        )
                                    )
                                    shouldContinue.set(false)
                                    loadingLiveData.value = false
                                }

                                // Both statuses post the same error message; resp.msg goes only to
                                // the log.
                                3, -1 -> { // 任务不存在/失败
                                    ServerManager.logError("[IpProxyBind] 轮询失败 - 状态: ${formatStatus(resp.status)}, 消息: ${resp.msg}")
                                    messageLiveData.value = ApiResult.error(ErrorInfo.ResStringLookup.resolve(R.string.ip_proxy_bind_all_failed))
                                    shouldContinue.set(false)
                                    loadingLiveData.value = false
                                }

                                else -> { // 未结束，继续轮询
                                    // Statuses 0 and 1, and any unknown code, loop again; the
                                    // number of rounds has no limit.
                                    ServerManager.logInfo("[IpProxyBind] 任务状态: ${formatStatus(resp.status)}，继续轮询...")
                                }
                            }
                        } else {
                            // Empty data neither stops the loop nor clears loading, so the next
                            // round follows after the usual wait.
                            ServerManager.logError("[IpProxyBind] 轮询响应数据为空")
                        }
                    }
                    // One failed poll request ends polling with an error, without retrying.
                    result.onFailure {
                        ServerManager.logError("[IpProxyBind] 轮询请求失败: ${it.message}")
                        messageLiveData.value = ApiResult.error(ErrorInfo.ResStringLookup.resolve(R.string.ip_proxy_error_get_result_failed))
                        shouldContinue.set(false)
                        loadingLiveData.value = false
                    }
                }
            }
        }
    }

    /**
     * 格式化状态码
     */
    private fun formatStatus(status: Int): String {
        // Used only for log text; its codes match the branches handled in pollBindResult.
        return when (status) {
            0 -> "待处理"
            1 -> "处理中"
            2 -> "已完成"
            3 -> "任务不存在"
            -1 -> "失败"
            else -> "未知状态($status)"
        }
    }

    /**
     * 清空选择
     */
    fun clearSelection() {
        // Clears both selections and posts empty lists; it does not stop a poll that is already
        // running.
        selectedProxyIds.clear()
        selectedDevices.clear()
        proxyIdsLiveData.value = emptyList()
        deviceListLiveData.value = emptyList()
    }

}
