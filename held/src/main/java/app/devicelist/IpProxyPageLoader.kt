/*
 * Fetches one page of IP proxies using the filter values held in an IpProxyListViewModel and
 * writes the result back into that view model. load reads the filters and the login uid and token,
 * then calls the proxy API. It discards the answer if a newer request has started since, by
 * comparing requestSeq with state.latestSeq. On a good response it publishes the page, its records
 * and the page and total counts. On a failed response or an exception it posts an error and,
 * unless loading more, steps currentPage back by one.
 */
package app.devicelist

import app.log.ServiceLocator
import app.phone.ApiResult
import app.phone.ErrorData
import com.ld.comm.api.bean.ipproxy.IpProxyPageReq
import com.ld.common.R
import kotlin.collections.emptyList
import login.LoginManager2

class IpProxyPageLoader(
    private val pageNum: Int,
    private val pageSize: Int,
    private val state: IpProxyListViewModel,
    private val requestSeq: Int,
) {
    suspend fun load() {
        val error = state.errorLiveData
        try {
            ServiceLocator.logWithTag(
                "IpProxyManager",
                "获取代理列表: pageNum=$pageNum, pageSize=$pageSize, " +
                    "proxyName=${state.proxyName}, provider=${state.provider}, status=${state.status}",
            )

            val apiProvider = state.deviceRepository.value
            val token = LoginManager2.getInstance().token
            val uid = LoginManager2.getInstance().uid

            val request = IpProxyPageReq(
                pageSize = pageSize,
                pageNum = pageNum,
                proxyName = state.proxyName?.takeIf { it.isNotBlank() },
                provider = state.provider?.takeIf { it.isNotBlank() },
                status = state.status,
            )

            val api = ServiceLocator.getApiProvider().obtainProxyApi()
            // uid and token are asserted non-null; if either is null, the NullPointerException is
            // caught below and reported as an error.
            val response = api.getIpProxyPage(uid!!, token!!, request)

            // Stale answers return without touching state, so a slow older page cannot overwrite a
            // newer one.
            if (requestSeq != state.latestSeq) return
            val data = response?.data
            if (response != null && response.isOk() && data != null) {
                ServiceLocator.logWithTag(
                    "IpProxyManager",
                    "获取代理列表成功: 总数=${data.total}, 当前页数据量=${data.records?.size}",
                )
                state.dataLiveData.value.value = data
                // A null records list is published as an empty list.
                state.listLiveData.value.value = data.records ?: emptyList()
                state.pages = data.pages
                state.total = data.total
            } else {
                if (!state.isLoadMore) state.currentPage--
                ServiceLocator.logErrorWithTag("IpProxyManager", "获取代理列表失败: ${response?.msg}")
                error.value.value = app.phone.ApiResult.Error(
                    errorData = ErrorData(
                        messageRes = R.string.ip_proxy_operation_failed,
                        message = response?.msg,
                    ),
                )
            }
        } catch (e: Exception) {
            // Only a current, non-load-more request rolls the page back, but the error is posted
            // even for a stale request.
            if (requestSeq == state.latestSeq && !state.isLoadMore) state.currentPage--
            ServiceLocator.logErrorWithTag("IpProxyManager", "获取代理列表异常")
            error.value.value = app.phone.ApiResult.Error(
                errorData = ErrorData(messageRes = R.string.ip_proxy_operation_failed),
            )
        }
    }
}
