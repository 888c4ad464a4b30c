/*
 * Drives a batch bind/unbind flow between IP proxies and devices: it loads one proxy page, keeps
 * the user's chosen proxy IDs and devices, and sends batch bind or unbind requests signed with the
 * current session's uid and token. Each result leaves through one-shot events: the proxy list,
 * copies of each selection, and messageEvent carrying either success text or an error string
 * resource. The selection setters both store and publish, and clearSelection empties both stores
 * and events. The mode field is only stored here, so the caller's choice between batchBind and
 * batchUnbind decides the operation.
 */
package com.ld.obdeza.viewmodel

import androidx.lifecycle.viewModelScope
import com.ld.base.arch.event.SingleLiveEvent
import com.ld.comm.api.bean.ipproxy.IpProxyBean
import com.ld.comm.api.bean.ipproxy.IpProxyBindReq
import com.ld.comm.api.bean.ipproxy.IpProxyPageReq
import com.ld.comm.api.bean.ipproxy.IpProxyUnbindReq
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.ServerManager
import com.ld.obdeza.bean.OperationMode
import com.ld.obdeza.model.ApiResult
import com.ld.obdeza.model.ErrorInfo
import kotlinx.coroutines.launch
import me.kang.engine.arch.mvvm.ArchViewModel
import me.kang.engine.launchRequest
import resource.ResourceStrings
import session.UserSession

/**
 * IP代理批量操作ViewModel
 * 用于管理批量绑定/解绑的流程
 */
class IpProxyBatchOperationViewModel : ArchViewModel() {

    // 操作模式：绑定或解绑
    var mode: OperationMode = OperationMode.BIND

    // 代理列表事件
    val proxyListEvent by lazy { SingleLiveEvent<List<IpProxyBean>>() }

    // 已选择的代理ID列表事件
    val selectedProxyIdsEvent by lazy { SingleLiveEvent<List<String>>() }

    // 设备列表事件
    val deviceListEvent by lazy { SingleLiveEvent<List<PhoneRsp.RecordsBean>>() }

    // 消息事件（Success/Error）
    val messageEvent by lazy { SingleLiveEvent<ApiResult<String>>() }

    // 已选择的代理和设备
    private val selectedProxyIds = linkedSetOf<String>() // 使用LinkedHashSet保持顺序并去重
    /**
     * Kept in insertion order; unlike the proxy IDs, duplicate devices are not removed.
     */
    private val selectedDevices = mutableListOf<PhoneRsp.RecordsBean>()

    /**
     * 获取代理列表
     */
    fun getProxyList() {
        viewModelScope.launch {
            // Only page 1 with pageSize 100 is requested, so at most the first page of proxies
            // reaches proxyListEvent.
            launchRequest(request = {
                ServerManager.getInstance().obtainProxyApi().getIpProxyPage(
                    userId = UserSession.getInstance().uid,
                    token = UserSession.getInstance().token,
                    IpProxyPageReq(pageSize = 100, current = 1, entity = null)
                )
            }, onResult = { res ->
                if (res.isSuccess) {
                    val data = res.getOrThrow()
                    // A missing body or missing records list becomes an empty list, so observers
                    // never receive null.
                    proxyListEvent.value = data.data?.records ?: emptyList()
                }
                if (res.isFailure) {
                    // On failure, observers get an empty list rather than no update.
                    proxyListEvent.value = emptyList()
                }
            })
        }
    }

    /**
     * 保存已选择的代理
     */
    fun setSelectedProxyIds(proxyIds: List<String>) {
        selectedProxyIds.clear()
        // The set drops repeats and keeps the order of first appearance, e.g. ["a","b","a"] is
        // stored as ["a","b"].
        selectedProxyIds.addAll(proxyIds)
        // The list passed in is published as given, so the event may still contain repeats that
        // the stored set dropped.
        selectedProxyIdsEvent.value = proxyIds
    }

    /**
     * 获取已选择的代理ID列表
     */
    fun getSelectedProxyIds(): List<String> {
        // Returns a new list, so callers cannot change the stored selection through it.
        return selectedProxyIds.toList()
    }

    /**
     * 保存已选择的设备
     */
    fun setSelectedDevices(devices: List<PhoneRsp.RecordsBean>) {
        selectedDevices.clear()
        selectedDevices.addAll(devices)
        // Selected devices are published on deviceListEvent, the same event clearSelection resets.
        deviceListEvent.value = devices
    }

    /**
     * 获取已选择的设备列表
     */
    fun getSelectedDevices(): List<PhoneRsp.RecordsBean> {
        return selectedDevices.toList()
    }

    /**
     * 执行批量绑定
     */
    fun batchBind(proxyIds: List<String>, deviceIds: List<String>) {
        // 参数校验
        if (proxyIds.isEmpty()) {
            // Proxies are checked before devices, so when both lists are empty only the proxy
            // error is posted.
            messageEvent.value = ApiResult.Error(ErrorInfo.ResStringLookup(com.ld.common.R.string.ip_proxy_error_please_select_proxy))
            return
        }
        if (deviceIds.isEmpty()) {
            messageEvent.value = ApiResult.Error(ErrorInfo.ResStringLookup(com.ld.common.R.string.ip_proxy_error_please_select_device))
            return
        }

        viewModelScope.launch {
            // The IDs come from the arguments, not from the stored selection, so callers must pass
            // them in.
            launchRequest(request = {
                ServerManager.getInstance().obtainProxyApi().bindIpProxyBatch(
                    userId = UserSession.getInstance().uid,
                    token = UserSession.getInstance().token,
                    IpProxyBindReq(deviceIds = deviceIds, ipProxyIds = proxyIds)
                )
            }, onResult = { res ->
                if (res.isSuccess) {
                    // The response body is not used; reaching this branch is what triggers the
                    // success message.
                    res.getOrThrow()
                    // Success carries resolved text, while errors carry a resource ID for the
                    // observer to look up.
                    messageEvent.value = ApiResult.Success(ResourceStrings.getString(com.ld.common.R.string.ip_proxy_bind_success))
                }
                if (res.isFailure) {
                    messageEvent.value = ApiResult.Error(ErrorInfo.ResStringLookup(com.ld.common.R.string.ip_proxy_error_bind_operation_failed))
                }
            })
        }
    }

    /**
     * 执行批量解绑
     */
    fun batchUnbind(proxyIds: List<String>, deviceIds: List<String>) {
        // 参数校验
        if (proxyIds.isEmpty()) {
            messageEvent.value = ApiResult.Error(ErrorInfo.ResStringLookup(com.ld.common.R.string.ip_proxy_error_please_select_proxy_to_unbind))
            return
        }
        // As in batchBind, the proxy check runs first and each failed check returns before any
        // request.
        if (deviceIds.isEmpty()) {
            messageEvent.value = ApiResult.Error(ErrorInfo.ResStringLookup(com.ld.common.R.string.select_unbind_device))
            return
        }

        viewModelScope.launch {
            launchRequest(request = {
                ServerManager.getInstance().obtainProxyApi().unbindIpProxyBatch(
                    userId = UserSession.getInstance().uid,
                    token = UserSession.getInstance().token,
                    IpProxyUnbindReq(ipProxyIds = proxyIds, deviceIds = deviceIds)
                )
            }, onResult = { res ->
                if (res.isSuccess) {
                    res.getOrThrow()
                    messageEvent.value = ApiResult.Success(ResourceStrings.getString(com.ld.common.R.string.ip_proxy_batch_unbind_success))
                }
                if (res.isFailure) {
                    // Every failure, whatever its cause, is reported with this one fixed message.
                    messageEvent.value = ApiResult.Error(ErrorInfo.ResStringLookup(com.ld.common.R.string.ip_proxy_unbind_failed))
                }
            })
        }
    }

    /**
     * 清除选择（重置状态）
     */
    fun clearSelection() {
        selectedProxyIds.clear()
        selectedDevices.clear()
        // Observers receive empty lists, so views showing the selection can reset along with the
        // stored state.
        selectedProxyIdsEvent.value = emptyList()
        deviceListEvent.value = emptyList()
    }
}
