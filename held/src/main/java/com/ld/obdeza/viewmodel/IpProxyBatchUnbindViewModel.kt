/*
 * Loads the user's IP proxies, keeps only those with at least one bound device, and publishes them
 * through proxyListEvent. A batch unbind sends the chosen IDs, receives a task number, then polls
 * that task every five seconds until a terminal status. The outcome goes to messageEvent, and
 * loadingEvent is turned off. batchUnbind reads the list that getProxyList last published to total
 * the bound devices, so the list should be loaded before unbinding. The pending ID set is separate
 * state for callers and is not read by the unbind path.
 */
package com.ld.obdeza.viewmodel

import androidx.lifecycle.viewModelScope
import com.ld.base.arch.event.SingleLiveEvent
import com.ld.comm.api.bean.ipproxy.IpProxyBean
import com.ld.comm.api.bean.ipproxy.IpProxyPageReq
import com.ld.comm.api.bean.ipproxy.IpProxyUnbindReq
import com.ld.common.R
import com.ld.common.server.ServerManager
import com.ld.obdeza.model.ApiResult
import com.ld.obdeza.model.ErrorInfo
import me.kang.engine.arch.mvvm.ArchViewModel
import me.kang.engine.requestNoCheck
import session.UserSession
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * IP代理批量解绑ViewModel
 */
class IpProxyBatchUnbindViewModel : ArchViewModel() {

    // 代理列表事件
    val proxyListEvent by lazy { SingleLiveEvent<List<IpProxyBean>>() }

    // 操作结果事件
    val messageEvent by lazy { SingleLiveEvent<ApiResult<UnbindResult>>() }

    // 加载状态事件
    val loadingEvent by lazy { SingleLiveEvent<Boolean>() }

    /**
     * 获取代理列表（只加载已绑定设备的代理，安全过滤）
     */
    fun getProxyList() {
        // A single request is made with fixed arguments, and no further pages are fetched, so only
        // the records that request returns can appear.
        viewModelScope.launch {
            requestNoCheck(
                block = { ServerManager.getInstance().obtainProxyApi().getIpProxyPage(
                    UserSession.getInstance().uid,
                    UserSession.getInstance().token,
                    IpProxyPageReq(100, 1, null)
                ) }
            ) { result ->
                result.onSuccess {
                    // 安全过滤：safeBoundDeviceCount > 0 表示已绑定设备
                    val bound = it.data?.records?.filter { proxy -> proxy.safeBoundDeviceCount > 0 } ?: emptyList()
                    // This filtered list is what batchUnbind later reads to total the devices. A
                    // failed load publishes an empty list, so that total becomes zero.
                    proxyListEvent.value = bound
                }.onFailure {
                    // 错误时发送空列表
                    proxyListEvent.value = emptyList()
                }
            }
        }
    }

    /**
     * 批量解绑代理
     * @param proxyIds 代理IP ID列表
     */
    fun batchUnbind(proxyIds: List<String>) {
        // An empty selection reports an error without setting loadingEvent or calling the server.
        if (proxyIds.isEmpty()) {
            messageEvent.value = ApiResult.error(ErrorInfo.ResStringLookup.fromStringRes(R.string.ip_proxy_error_please_select_proxy))
            return
        }

        // 显示加载中
        loadingEvent.value = true

        // loadingEvent stays true until a terminal branch sets it false. On the task-number path
        // that happens inside pollUnbindResult, not here.
        viewModelScope.launch {
            requestNoCheck(
                block = { ServerManager.getInstance().obtainProxyApi().unbindIpProxyBatch(
                    UserSession.getInstance().uid,
                    UserSession.getInstance().token,
                    IpProxyUnbindReq(proxyIds)
                ) }
            ) { result ->
                result.onSuccess { resp ->
                    // 获取到taskNo后，轮询解绑结果
                    val taskNo = resp.data as? String
                    // The response data is used only if it is a String; null or any other type
                    // takes the error branch. Proxy IDs are matched as strings. For example,
                    // selected IDs 7 and 9 with 2 and 3 bound devices give a total of 5.
                    if (taskNo != null) {
                        // The devices bound to the selected proxies are passed on as the total, so
                        // the failure count is measured in devices, as successDeviceIds is.
                        pollUnbindResult(taskNo, proxyListEvent.value.orEmpty().filter { "${it.id}" in proxyIds }.sumOf { it.getSafeBoundDeviceCount() })
                    } else {
                        messageEvent.value = ApiResult.error(ErrorInfo.ResStringLookup.fromStringRes(R.string.ip_proxy_error_get_task_no_failed))
                        loadingEvent.value = false
                    }
                }.onFailure {
                    messageEvent.value = ApiResult.error(ErrorInfo.ResStringLookup.fromStringRes(R.string.ip_proxy_operation_failed))
                    loadingEvent.value = false
                }
            }
        }
    }

    /**
     * 轮询解绑结果
     * @param taskNo 任务编号
     * @param totalCount 总解绑数量
     */
    private fun pollUnbindResult(taskNo: String, totalCount: Int) {
        // The flag is local to this call, so each batch gets its own loop. Only a terminal status
        // or a failed query sets it false.
        val shouldContinue = AtomicBoolean(true)

        viewModelScope.launch {
            while (shouldContinue.get()) {
                // The first query waits five seconds after the task number arrives, and every
                // later query waits another five.
                delay(5000) // 5秒轮询一次

                requestNoCheck(
                    block = { ServerManager.getInstance().obtainProxyApi().getBindUnbindResult(
                        UserSession.getInstance().uid,
                        UserSession.getInstance().token,
                        taskNo
                    ) }
                ) { result ->
                    result.onSuccess { resp ->
                        resp.data?.let { data ->
                            when (data.status) {
                                // Status 2 is treated as completion. A null successDeviceIds list
                                // counts as zero successes.
                                2 -> {
                                    // 完成，获取成功和失败数量
                                    val successCount = data.successDeviceIds?.size ?: 0
                                    // Any bound device not listed as succeeded counts as failed.
                                    // For example, 5 bound with 3 success IDs gives failedCount 2.
                                    val failedCount = totalCount - successCount

                                    messageEvent.value = ApiResult.success(
                                        UnbindResult(
                                            successCount = successCount,
                                            failedCount = failedCount,
                                            totalCount = totalCount
                                        )
                                    )
                                    shouldContinue.set(false)
                                    loadingEvent.value = false
                                }
                                // Statuses 3 and -1 end polling with the same unbind-failed
                                // message. Every other status, and a response with null data,
                                // keeps the loop going.
                                3 -> {
                                    // 失败
                                    messageEvent.value = ApiResult.error(ErrorInfo.ResStringLookup.fromStringRes(R.string.ip_proxy_unbind_failed))
                                    shouldContinue.set(false)
                                    loadingEvent.value = false
                                }
                                -1 -> {
                                    // 失败
                                    messageEvent.value = ApiResult.error(ErrorInfo.ResStringLookup.fromStringRes(R.string.ip_proxy_unbind_failed))
                                    shouldContinue.set(false)
                                    loadingEvent.value = false
                                }
                                else -> {
                                    // 其他状态继续轮询
                                }
                            }
                        }
                    }.onFailure {
                        // A failed status query stops polling instead of retrying, so one network
                        // error ends the wait.
                        messageEvent.value = ApiResult.error(ErrorInfo.ResStringLookup.fromStringRes(R.string.ip_proxy_error_get_result_failed))
                        shouldContinue.set(false)
                        loadingEvent.value = false
                    }
                }
            }
        }
    }

    /**
     * 解绑结果数据类
     */
    data class UnbindResult(
        val successCount: Int,
        val failedCount: Int,
        val totalCount: Int
    )

    /**
     * 待操作的代理ID列表
     */
    private val pendingIds = mutableSetOf<String>()

    /**
     * 获取待操作的代理ID
     */
    fun getPendingProxyIds(): List<String> {
        /**
         * Returns a new list built from the set, so changes to the result do not affect the stored
         * IDs. The set drops duplicates and keeps insertion order.
         */
        return pendingIds.toList()
    }

    /**
     * 设置待操作的代理ID
     */
    fun setPendingProxyIds(proxyIds: List<String>) {
        // Clearing first makes this a replacement rather than a merge with earlier IDs.
        pendingIds.clear()
        pendingIds.addAll(proxyIds)
    }

    /**
     * 清除待操作的代理ID
     */
    fun clearPendingProxyIds() {
        pendingIds.clear()
    }
}
