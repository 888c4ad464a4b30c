/*
 * Builds a save request for one IP proxy from the detect view model's fields and sends it with the
 * logged-in uid and token. The outcome is posted to the view model's integerLiveData as
 * ApiResult.Success with the returned data or as ApiResult.Error.
 */
package app.devicelist

import app.log.ServiceLocator
import app.phone.ApiResult
import app.phone.ErrorData
import com.ld.comm.api.bean.ipproxy.IpProxySaveReq
import com.ld.common.R
import java.util.Locale
import login.LoginManager2

/**
 * 保存IP代理的协程处理类
 */
class SaveIpProxyCoroutine(
    private val proxyId: Int?,
    private val viewModel: IpProxyDetectViewModel
) {
    suspend fun save() {
        val result = viewModel.integerLiveData
        try {
            // 记录业务日志
            ServiceLocator.logBusinessWithTag("IpProxyAdd", "保存代理: id=$proxyId, name=${viewModel.proxyName}")
            val uid = LoginManager2.instance.getUid()
            val token = LoginManager2.instance.getToken()
            // The protocol is uppercased with Locale.ROOT and limited to SOCKS5, HTTP or HTTPS:
            // "http" becomes HTTP, while null or "socks4" becomes SOCKS5.
            val protocol = when (val value = viewModel.protocol?.value?.uppercase(Locale.ROOT) ?: "SOCKS5") {
                "SOCKS5", "HTTP", "HTTPS" -> value
                else -> "SOCKS5"
            }
            ServiceLocator.logBusinessWithTag("IpProxyAdd", "代理协议: $protocol")
            // Missing fields get defaults. A blank name becomes unknown, a missing type or mode
            // becomes 1, and an unparsable port becomes 1 ("8080" gives 8080, "abc" gives 1).
            // Blank credentials are sent as null.
            val request = IpProxySaveReq(
                id = proxyId,
                proxyName = viewModel.proxyName.ifBlank { "unknown" },
                proxyType = viewModel.proxyType?.interfaceValue ?: 1,
                proxyProtocol = protocol,
                proxyMode = viewModel.method?.interfaceValue ?: 1,
                serverHost = viewModel.ip,
                serverPort = viewModel.port.toIntOrNull() ?: 1,
                username = viewModel.username.takeIf { it.isNotBlank() },
                password = viewModel.password.takeIf { it.isNotBlank() }
            )

            val apiService = ServiceLocator.apiProvider.obtainProxyApi()
            val response = apiService.saveIpProxy(uid, token, request)

            // Success needs both an OK response and non-null data.
            if (response.isOk() && response.data != null) {
                ServiceLocator.logBusinessWithTag("IpProxyAdd", "保存代理成功: id=${response.data}")
                result.postValue(ApiResult.Success(response.data!!))
            } else {
                ServiceLocator.logErrorWithTag("IpProxyAdd", "保存代理失败: ${response.msg}")
                result.postValue(ApiResult.Error(ErrorData(R.string.ip_proxy_delete_failed)))
            }
        } catch (e: Exception) {
            ServiceLocator.logErrorWithTag("IpProxyAdd", "保存代理异常")
            // Any exception in the block, the login lookups included, posts an error with the
            // exception message or an empty string.
            result.postValue(ApiResult.Error(ErrorData(0, listOf(e.message.orEmpty()))))
        }
    }
}
