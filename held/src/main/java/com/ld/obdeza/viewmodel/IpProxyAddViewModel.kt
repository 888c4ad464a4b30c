/*
 * Backs the form for adding or editing an IP proxy. Screen code fills the public fields, then
 * calls detectProxy to have the server test the proxy, or saveProxy to store it. Each call
 * launches a coroutine in viewModelScope, reads uid and token from UserSession, builds a request
 * from the fields with defaults for missing values, and calls the proxy API from ServerManager.
 * Detection submits a task and polls for its result up to five times, 5 seconds apart, then posts
 * one outcome to messageLiveData. Saving posts the server's id or an error to saveResultLiveData.
 */
package com.ld.obdeza.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.comm.api.bean.ipproxy.IpProxyDetectReq
import com.ld.comm.api.bean.ipproxy.IpProxyDetectResultResp
import com.ld.comm.api.bean.ipproxy.IpProxySaveReq
import com.ld.common.R
import com.ld.common.bean.ProxyMethod
import com.ld.common.bean.ProxyProtocol
import com.ld.common.bean.ProxyType
import com.ld.common.server.ServerManager
import com.ld.obdeza.model.ApiResult
import com.ld.obdeza.model.ErrorInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.kang.engine.arch.mvvm.ArchViewModel
import resources.ResourceStrings
import account.UserSession

/**
 * IP代理添加页面ViewModel
 */
class IpProxyAddViewModel : ArchViewModel() {

    // 代理类型
    var proxyType: ProxyType? = null

    // 代理协议
    var proxyProtocol: ProxyProtocol? = null

    // 代理方式
    var proxyMethod: ProxyMethod? = null

    // 代理名称
    var name: String = ""

    // 代理地址
    var host: String = ""

    // 端口
    var port: String = ""

    // 用户名
    var username: String = ""

    // 密码
    var password: String = ""

    // 消息数据
    val messageLiveData = MutableLiveData<ApiResult<String>>()

    // 保存结果数据
    val saveResultLiveData = MutableLiveData<ApiResult<Int>>()

    /**
     * 校验表单是否完整
     */
    fun isFormValid(): Boolean {
        // Username and password are optional. The port is only checked for being non-blank, so a
        // non-numeric port passes here and later becomes null in detection or 1 in saving.
        return proxyType != null &&
                proxyProtocol != null &&
                proxyMethod != null &&
                host.isNotBlank() &&
                port.isNotBlank() &&
                name.isNotBlank()
    }

    /**
     * 发起代理检测请求
     * 使用轮询机制查询检测结果
     */
    fun detectProxy() {
        // The form is checked before any network work. An incomplete form posts a resource-string
        // error and starts no coroutine.
        if (!isFormValid()) {
            messageLiveData.postValue(ApiResult.error(ErrorInfo.ResStringLookup.of(R.string.ip_proxy_please_fill_complete_info)))
            return
        }

        viewModelScope.launch {
            try {
                ServerManager.logInfo("IpProxyAdd", "检测代理: name=$name, protocol=${proxyProtocol?.value}")
                
                // uid and token are read on every call and forced non-null with !! at the API
                // call. A null value throws, and the catch block below turns that into an error on
                // messageLiveData.
                val uid = UserSession.getInstance().uid
                val token = UserSession.getInstance().token

                // 协议必须是 HTTP、HTTPS 或 SOCKS5（大写）
                val protocolValue = proxyProtocol?.value?.uppercase()?.takeIf { 
                    it == "HTTP" || it == "HTTPS" || it == "SOCKS5" 
                } ?: "SOCKS5"
                ServerManager.logInfo("IpProxyAdd", "检测代理协议: $protocolValue")

                // 发起检测请求
                val detectReq = IpProxyDetectReq(
                    id = null,
                    name = name.takeIf { it.isNotBlank() },
                    proxyType = proxyType?.interfaceValue ?: 1,
                    protocol = protocolValue,
                    method = proxyMethod?.interfaceValue ?: 1,
                    host = host,
                    port = port.toIntOrNull(),
                    user = username.takeIf { it.isNotBlank() },
                    password = password.takeIf { it.isNotBlank() }
                )

                val response = ServerManager.getInstance().obtainProxyApi().detectIpProxy(uid!!, token!!, detectReq)
                if (!response.isOk() || response.data == null) {
                    ServerManager.logError("IpProxyAdd", "检测代理失败: ${response.msg}")
                    messageLiveData.postValue(ApiResult.error(ErrorInfo.ResStringLookup.of(R.string.ip_proxy_detect_failed)))
                    return@launch
                }
                
                // The submit response's data is the task number used for polling. If it is not a
                // String, the safe cast yields null and the run block posts an error and ends the
                // coroutine.
                val taskNo = response.data as? String ?: run {
                    ServerManager.logError("IpProxyAdd", "检测代理成功但未获取到任务编号")
                    messageLiveData.postValue(ApiResult.error(ErrorInfo.ResStringLookup.of(R.string.ip_proxy_error_get_result_failed)))
                    return@launch
                }
                ServerManager.logInfo("IpProxyAdd", "检测代理请求已提交: taskNo=$taskNo")

                // 开始轮询查询结果：最大5次，每次间隔5秒
                val maxRetries = 5
                // The delay runs only between attempts, so 5 attempts add at most four 5000 ms
                // waits, about 20 seconds plus request time.
                val intervalMs = 5000L
                var retry = 0
                var finalResult: IpProxyDetectResultResp? = null
                var success = false
                var shouldStop = false

                // The loop ends on status 2, on status -1, or after the fifth attempt. The success
                // flag and finalResult decide which message is posted after the loop.
                while (retry < maxRetries && !success && !shouldStop) {
                    retry++

                    val resultResponse = ServerManager.getInstance().obtainProxyApi().getDetectResult(uid!!, token!!, taskNo)

                    // 检查接口返回的 data 是否存在
                    if (!resultResponse.isOk() || resultResponse.data == null) {
                        ServerManager.logError("IpProxyAdd", "第${retry}次获取检测结果失败: ${resultResponse.msg}")
                        // There is no wait after the fifth attempt, so a failed last response goes
                        // straight to the final result check.
                        if (retry < maxRetries) {
                            delay(intervalMs)
                            ServerManager.logInfo("IpProxyAdd", "继续尝试获取结果...")
                        }
                        continue
                    }

                    finalResult = resultResponse.data!!
                    ServerManager.logInfo("IpProxyAdd", "第${retry}次查询检测结果: status=${finalResult.status}, msg=${finalResult.msg}")

                    // For example, statuses 0, 0, 2 make the third attempt set success and keep
                    // finalResult, after two 5-second waits.
                    when (finalResult.status) {
                        2 -> {
                            // 已完成，直接返回成功
                            ServerManager.logInfo("IpProxyAdd", "检测任务已完成，直接返回成功")
                            success = true
                            break
                        }
                        -1 -> {
                            // 已失败，直接返回失败
                            ServerManager.logError("IpProxyAdd", "检测任务失败，直接返回失败")
                            success = false
                            // Clearing finalResult makes the check after the loop take the generic
                            // detect-failed branch.
                            finalResult = null
                            shouldStop = true
                            break
                        }
                        else -> {
                            // 处理中，继续轮询
                            ServerManager.logInfo("IpProxyAdd", "检测任务处理中，继续轮询...")
                            if (retry < maxRetries) {
                                delay(intervalMs)
                            } else {
                                // After a fifth pending status, success is still false, so the
                                // generic detect-failed message is posted.
                                ServerManager.logError("IpProxyAdd", "检测任务超时，已达到最大重试次数")
                            }
                        }
                    }
                }

                // 处理最终结果
                if (success && finalResult != null) {
                    // Only the first entry of results is read. A null or empty list posts the
                    // get-result-failed error even though the task finished.
                    val firstResult = finalResult.results?.firstOrNull()
                    if (firstResult != null) {
                        // A per-result status of 1 means the proxy worked. Its safeLocation is
                        // formatted into a success string and posted with ApiResult.success.
                        if (firstResult.status == 1) {
                            // status = 1 表示成功，返回结果中的location
                            val locationInfo = ResourceStrings.getString(
                                R.string.ip_proxy_detect_success_with_location,
                                firstResult.safeLocation
                            )
                            messageLiveData.postValue(ApiResult.success(locationInfo))
                        } else {
                            // status = 0 或其他值表示失败
                            messageLiveData.postValue(ApiResult.error(ErrorInfo.ResStringLookup.of(R.string.ip_proxy_detect_failed)))
                        }
                    } else {
                        messageLiveData.postValue(ApiResult.error(ErrorInfo.ResStringLookup.of(R.string.ip_proxy_error_get_result_failed)))
                    }
                } else {
                    // 接口异常、超时或失败
                    messageLiveData.postValue(ApiResult.error(ErrorInfo.ResStringLookup.of(R.string.ip_proxy_detect_failed)))
                }
            } catch (e: Exception) {
                ServerManager.logError("IpProxyAdd", "检测代理异常")
                // Any exception from the API calls or the !! checks is posted through
                // ApiResult.fromException rather than as a resource string.
                messageLiveData.postValue(ApiResult.fromException(e))
            }
        }
    }

    /**
     * 保存代理信息
     */
    fun saveProxy(editProxyId: Int? = null) {
        // The request id is editProxyId, which is null by default, and no form check runs before
        // the request is built.
        viewModelScope.launch {
            try {
                ServerManager.logInfo("IpProxyAdd", "保存代理: id=$editProxyId, name=$name")
                
                val uid = UserSession.getInstance().uid
                val token = UserSession.getInstance().token

                // 协议必须是 HTTP、HTTPS 或 SOCKS5（大写）
                val protocolValue = proxyProtocol?.value?.uppercase()?.takeIf { 
                    it == "HTTP" || it == "HTTPS" || it == "SOCKS5" 
                } ?: "SOCKS5"
                ServerManager.logInfo("IpProxyAdd", "代理协议: $protocolValue")

                // Unlike detection, saving substitutes "unknown" for a blank name and 1 for a
                // non-numeric port, so neither field is null in the save request.
                val saveReq = IpProxySaveReq(
                    id = editProxyId,
                    name = name.takeIf { it.isNotBlank() } ?: "unknown",
                    proxyType = proxyType?.interfaceValue ?: 1,
                    protocol = protocolValue,
                    method = proxyMethod?.interfaceValue ?: 1,
                    host = host,
                    port = port.toIntOrNull() ?: 1,
                    user = username.takeIf { it.isNotBlank() },
                    password = password.takeIf { it.isNotBlank() }
                )

                val response = ServerManager.getInstance().obtainProxyApi().saveIpProxy(uid!!, token!!, saveReq)
                // On success, the response data, logged as the saved proxy's id, is posted as an
                // Int through ApiResult.success.
                if (response.isOk() && response.data != null) {
                    ServerManager.logInfo("IpProxyAdd", "保存代理成功: id=${response.data}")
                    saveResultLiveData.postValue(ApiResult.success(response.data!!))
                } else {
                    ServerManager.logError("IpProxyAdd", "保存代理失败: ${response.msg}")
                    saveResultLiveData.postValue(ApiResult.error(ErrorInfo.ResStringLookup.of(R.string.ip_proxy_delete_failed)))
                }
            } catch (e: Exception) {
                ServerManager.logError("IpProxyAdd", "保存代理异常")
                // Save errors, including exceptions, go to saveResultLiveData rather than
                // messageLiveData, so only the observer of save results sees them.
                saveResultLiveData.postValue(ApiResult.fromException(e))
            }
        }
    }
}
