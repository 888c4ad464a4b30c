/*
 * Holds the fields of a proxy form and checks the proxy through a remote task. The UI fills the
 * mutable fields first. detectProxy then validates them, submits a detect request, and polls the
 * returned task number up to five times, five seconds apart. It ends by posting a success or error
 * message to resultLiveData. submitProxyRequest passes this view model itself to
 * SaveIpProxyCoroutine, and every network call runs in viewModelScope.
 */
package app.devicelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel2
import app.bootstrap.ResourceStrings
import app.log.ServiceLocator
import app.phone.ApiResult
import app.phone.ErrorData
import com.ld.comm.api.bean.ipproxy.IpProxyDetectReq
import com.ld.comm.api.bean.ipproxy.IpProxyDetectResultResp
import com.ld.common.R
import com.ld.common.bean.ProxyMethod
import com.ld.common.bean.ProxyProtocol
import com.ld.common.bean.ProxyType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import login.LoginManager2

class IpProxyDetectViewModel : BaseViewModel2() {
    // 编辑状态
    var proxyType: ProxyType? = null
    var protocol: ProxyProtocol? = null
    var method: ProxyMethod? = null
    var proxyName: String = ""
    var ip: String = ""
    var port: String = ""
    var username: String = ""
    var password: String = ""

    /**
     * Each detectProxy call ends by posting one message here: the validation error, the detection
     * outcome, or the exception text.
     */
    val resultLiveData = MutableLiveData<ApiResult<String>>()
    val integerLiveData = MutableLiveData<ApiResult<Int>>()

    /**
     * 检测代理
     */
    fun detectProxy() {
        // 校验必填项
        if (!isInputComplete()) {
            // Posted before any coroutine starts, so an incomplete form never reaches the network.
            resultLiveData.postValue(ApiResult.Error(ErrorData(messageResId = R.string.ip_proxy_please_fill_complete_info)))
            return
        }

        // Any exception thrown inside, including a null uid or token reaching !!, lands in the
        // catch below and becomes an Error.
        viewModelScope.launch {
            try {
                ServiceLocator.logBusinessWithTag("IpProxyAdd", "检测代理: name=${proxyName}, protocol=${protocol?.value}")
                val uid = LoginManager2.getInstance().uid
                val token = LoginManager2.getInstance().token

                // Upper-cases the protocol and falls back to SOCKS5 for anything not listed. For
                // example, "http" becomes "HTTP" and "socks4" becomes "SOCKS5".
                val protocolStr = protocol?.value?.uppercase() ?: "SOCKS5"
                val validProtocol = when (protocolStr) {
                    "SOCKS5", "HTTP", "HTTPS" -> protocolStr
                    else -> "SOCKS5" // 默认使用SOCKS5
                }

                ServiceLocator.logBusinessWithTag("IpProxyAdd", "检测代理协议: $validProtocol")

                // Blank optional text becomes null, and a non-numeric port such as "80a" becomes a
                // null serverPort. A missing type or method falls back to 1.
                val request = IpProxyDetectReq(
                    proxyId = null,
                    proxyName = proxyName.takeIf { it.isNotBlank() },
                    proxyType = proxyType?.interfaceValue ?: 1,
                    proxyProtocol = validProtocol,
                    proxyMode = method?.interfaceValue ?: 1,
                    serverHost = ip,
                    serverPort = port.toIntOrNull(),
                    username = username.takeIf { it.isNotBlank() },
                    password = password.takeIf { it.isNotBlank() }
                )
                val response = ServiceLocator.apiProvider.obtainProxyApi()
                    .detectIpProxy(uid!!, token!!, request)

                // This first call only starts a detection task. Its data is expected to be the
                // task number string, not the result.
                if (response.isOk() && response.data != null) {
                    // 检测请求成功，获取任务编号
                    val taskNo = response.data as? String
                    if (taskNo != null) {
                        ServiceLocator.logBusinessWithTag("IpProxyAdd", "检测代理请求已提交: taskNo=$taskNo")
                        // 开始轮询检测结果
                        var detectSuccess = false
                        var detectFailed = false
                        var detectResult: IpProxyDetectResultResp? = null
                        var retryCount = 0
                        // With 5 queries and a 5000 ms pause between them, polling waits at most
                        // four pauses, about 20 seconds plus request time.
                        val maxRetries = 5 // 最大查询次数
                        val retryDelay = 5000L // 5秒

                        // Stops on the first status 2 or -1. Any other status, or a failed query,
                        // uses up one attempt.
                        while (retryCount < maxRetries && !detectSuccess && !detectFailed) {
                            retryCount++
                            val resultResponse = ServiceLocator.apiProvider.obtainProxyApi()
                                .getDetectResult(uid!!, token!!, taskNo)

                            if (resultResponse.isOk() && resultResponse.data != null) {
                                val result = resultResponse.data as IpProxyDetectResultResp
                                ServiceLocator.logBusinessWithTag("IpProxyAdd", "第${retryCount}次查询检测结果: status=${result.status}, msg=${result.msg}")

                                when (result.status) {
                                    2 -> {
                                        // 任务成功完成，status=2表示success，直接返回成功不继续轮询
                                        detectSuccess = true
                                        detectResult = result
                                        ServiceLocator.logBusinessWithTag("IpProxyAdd", "检测任务已完成，直接返回成功")
                                    }
                                    -1 -> {
                                        // 任务处理失败(status=-1)，直接返回失败给UI层处理，不再重试
                                        detectFailed = true
                                        ServiceLocator.logErrorWithTag("IpProxyAdd", "检测任务失败，直接返回失败")
                                    }
                                    else -> {
                                        // 任务还在处理中，继续轮询
                                        ServiceLocator.logBusinessWithTag("IpProxyAdd", "检测任务处理中，继续轮询...")
                                        // 非最后一次重试才等待
                                        if (retryCount < maxRetries) {
                                            // There is no pause after the fifth attempt, so the
                                            // loop exits at once and falls into the timeout
                                            // branch.
                                            delay(retryDelay)
                                        } else {
                                            // 已达到最大重试次数
                                            ServiceLocator.logErrorWithTag("IpProxyAdd", "检测任务超时，已达到最大重试次数")
                                        }
                                    }
                                }
                            } else {
                                // A failed query is not fatal; only running out of attempts turns
                                // it into the generic failure message.
                                ServiceLocator.logErrorWithTag("IpProxyAdd", "第${retryCount}次获取检测结果失败: ${resultResponse.msg}")
                                // 如果是最后一次重试失败，会在循环结束后返回失败
                                if (retryCount < maxRetries) {
                                    delay(retryDelay) // 非最后一次重试才等待
                                    ServiceLocator.logBusinessWithTag("IpProxyAdd", "继续尝试获取结果...")
                                }
                            }
                        }

                        // 根据检测结果返回对应消息
                        when {
                            detectSuccess -> {
                                // 检测成功，检查results中的status
                                val firstResult = detectResult?.results?.firstOrNull()
                                if (firstResult != null) {
                                    if (firstResult.status == 1) {
                                        // status=1 表示成功
                                        resultLiveData.postValue(
                                            ApiResult.Success(
                                                ResourceStrings.getString(
                                                    R.string.ip_proxy_detect_success_with_location,
                                                    firstResult.safeLocation
                                                )
                                            )
                                        )
                                    } else {
                                        // 其他状态表示失败
                                        resultLiveData.postValue(
                                            ApiResult.Error(
                                                ErrorData(messageResId = R.string.ip_proxy_detect_failed)
                                            )
                                        )
                                    }
                                } else {
                                    // 没有results，返回失败
                                    resultLiveData.postValue(
                                        ApiResult.Error(
                                            ErrorData(messageResId = R.string.ip_proxy_error_get_result_failed)
                                        )
                                    )
                                }
                            }
                            // Status -1 and exhausted attempts end in the same
                            // ip_proxy_detect_failed message, so the UI cannot tell them apart.
                            detectFailed -> {
                                // 检测任务失败 (status=-1)
                                resultLiveData.postValue(
                                    ApiResult.Error(
                                        ErrorData(messageResId = R.string.ip_proxy_detect_failed)
                                    )
                                )
                            }
                            else -> {
                                // 超时或获取结果失败
                                resultLiveData.postValue(
                                    ApiResult.Error(
                                        ErrorData(messageResId = R.string.ip_proxy_detect_failed)
                                    )
                                )
                            }
                        }
                    } else {
                        // 未能获取taskNo
                        ServiceLocator.logErrorWithTag("IpProxyAdd", "检测代理成功但未获取到任务编号")
                        resultLiveData.postValue(
                            ApiResult.Error(
                                ErrorData(messageResId = R.string.ip_proxy_error_get_result_failed)
                            )
                        )
                    }
                } else {
                    // Covers both a rejected request and an ok response with null data.
                    ServiceLocator.logErrorWithTag("IpProxyAdd", "检测代理失败: ${response.msg}")
                    resultLiveData.postValue(
                        ApiResult.Error(
                            ErrorData(messageResId = R.string.ip_proxy_detect_failed)
                        )
                    )
                }
            } catch (e: Exception) {
                ServiceLocator.logErrorWithTag("IpProxyAdd", "检测代理异常")
                // messageResId is 0 here, so the exception text travels only in args. An exception
                // without a message yields an empty string.
                resultLiveData.postValue(ApiResult.Error(ErrorData(messageResId = 0, args = listOf(e.message.orEmpty()))))
            }
        }
    }

    /**
     * Saves the form as a new proxy (null [proxyId]) or as an update of [proxyId]; the outcome
     * arrives on integerLiveData.
     */
    fun submitProxyRequest(proxyId: Int?) {
        // Returns at once. The save runs in viewModelScope and is cancelled if the view model is
        // cleared first.
        viewModelScope.launch { SaveIpProxyCoroutine(proxyId, this@IpProxyDetectViewModel).save() }
    }

    /**
     * Also serves as detectProxy's guard. Whitespace-only text counts as empty, and port is only
     * checked for presence, not for being a number.
     */
    fun isInputComplete(): Boolean {
        return proxyType != null && protocol != null && method != null &&
               ip.isNotBlank() && port.isNotBlank() && proxyName.isNotBlank()
    }
}
