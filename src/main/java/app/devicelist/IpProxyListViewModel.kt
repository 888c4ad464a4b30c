package app.devicelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel2
import app.log.ServiceLocator
import app.phone.ApiResult
import app.phone.ErrorData
import com.ld.comm.api.bean.ipproxy.IpProxyBean
import com.ld.comm.api.bean.ipproxy.IpProxyDetectBatchReq
import com.ld.comm.api.bean.ipproxy.IpProxyPageReq
import com.ld.comm.api.bean.ipproxy.ProxyStatus
import com.ld.common.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import login.LoginManager2

/**
 * IP 代理列表页的 ViewModel: paging, search and filter state of the proxy list screen, the events
 * its observers react to, and the page request. Pages are counted from 0 here and sent 1-based.
 */
class IpProxyListViewModel : BaseViewModel2() {

    /**
     * Where a refresh stands: the first response may be held back for a short while so that a
     * second one arriving soon after replaces it instead of flashing the list twice.
     */
    enum class IpProxyLoadState { IDLE, FIRST_PENDING, SECOND_PENDING, SECOND_ARRIVED }

    /** Rows whose detecting flag changes to [checked]; ids are the proxy ids as strings. */
    data class DetectSelectionEvent(val ids: List<String>, val checked: Boolean)

    var page = 0
    val pageSize = 20
    /** Sequence number of the latest page request; a response of an older one is dropped. */
    var requestSeq = 0
    var totalPages = 0
    var isRefresh = true
    var keyword: String? = null
    /** Country filter text; null or empty means every country. */
    var filterText: String? = null
    /** Status filter; null means every status. */
    var filterOption: ProxyStatus? = null
    var loadState = IpProxyLoadState.IDLE
    /** Responses received in the current refresh, and the count at which the first was held back. */
    var tickCount = 0
    var tickMark = 0

    val setType = MutableLiveData<Int>()
    val filterType = MutableLiveData<Int>()
    val addIpProxyResult = MutableLiveData<Result<Int>>()
    val toDeleteEvent = MutableLiveData<IpProxyBean>()
    val batchChangeRegionEvent = MutableLiveData<List<IpProxyBean>>()
    val batchPortForwardEvent = MutableLiveData<List<IpProxyBean>>()
    val unbindResult = MutableLiveData<Result<String>>()
    val proxyListResult = MutableLiveData<List<IpProxyBean>>()
    val requestFinishedEvent = MutableLiveData<Boolean>()
    val requestFailedEvent = MutableLiveData<ApiResult.Error>()
    val detectStateEvent = MutableLiveData<DetectSelectionEvent>()

    /**
     * Starts a page request: a refresh goes back to the first page and restarts the response
     * count, a load-more moves on to the next page.
     */
    fun initPage(refresh: Boolean) {
        isRefresh = refresh
        if (refresh) {
            page = 0
            tickCount = 0
            tickMark = 0
        } else {
            page++
        }
    }

    /**
     * Requests one page with the current keyword and filters. A response of a request older than
     * [requestSeq] is dropped; a failed load-more steps [page] back so it can be retried.
     */
    suspend fun loadProxyList(page: Int, pageSize: Int, requestId: Int) {
        val request = IpProxyPageReq(
            size = pageSize,
            current = page + 1,
            proxyName = keyword?.takeIf { it.isNotBlank() },
            status = filterOption?.value,
            country = filterText?.takeIf { it.isNotBlank() },
        )
        ServiceLocator.logWithTag("IpProxyManager", "获取代理列表: page=$page, pageSize=$pageSize, request=$requestId")
        try {
            val login = LoginManager2.getInstance()
            val response = ServiceLocator.getApiProvider().obtainProxyApi()
                .getIpProxyPage(login.getUid(), login.getToken(), request)
            if (requestId != requestSeq) return
            val data = response.data
            if (response.isOk() && data != null) {
                totalPages = data.pages
                tickCount++
                proxyListResult.value = data.records?.filterNotNull() ?: emptyList()
            } else {
                ServiceLocator.logErrorWithTag("IpProxyManager", "获取代理列表失败: ${response.msg}")
                if (!isRefresh && this.page > 0) this.page--
                requestFailedEvent.value = ApiResult.Error(ErrorData(R.string.ip_proxy_operation_failed, serverMessage = response.msg))
            }
        } catch (e: Exception) {
            if (requestId != requestSeq) return
            ServiceLocator.logErrorWithTag("IpProxyManager", "获取代理列表异常: ${e.message}")
            if (!isRefresh && this.page > 0) this.page--
            requestFailedEvent.value = ApiResult.Error(ErrorData(R.string.ip_proxy_operation_failed))
        } finally {
            if (requestId == requestSeq) requestFinishedEvent.value = true
        }
    }

    /**
     * Deletes the proxy [proxyId], then reloads the list from the first page; a failed request
     * shows the delete failure.
     */
    fun deleteProxy(proxyId: String) {
        viewModelScope.launch {
            try {
                val login = LoginManager2.getInstance()
                val response = ServiceLocator.getApiProvider().obtainProxyApi()
                    .deleteIpProxy(login.getUid(), login.getToken(), proxyId)
                if (!response.isOk()) {
                    ServiceLocator.logErrorWithTag("IpProxyManager", "删除代理失败: ${response.msg}")
                    requestFailedEvent.value = ApiResult.Error(ErrorData(R.string.ip_proxy_delete_failed, serverMessage = response.msg))
                    return@launch
                }
                initPage(true)
                loadProxyList(page, pageSize, ++requestSeq)
            } catch (e: Exception) {
                ServiceLocator.logErrorWithTag("IpProxyManager", "删除代理异常: ${e.message}")
                requestFailedEvent.value = ApiResult.Error(ErrorData(R.string.ip_proxy_delete_failed))
            }
        }
    }

    /**
     * Starts one batch detection of [proxyIds]: their rows show as detecting while the task runs,
     * its result is polled every 5 s (at most 5 times), and the list is then reloaded from the
     * first page so the rows show the new status. A failed request shows the detect failure.
     */
    fun detectProxies(proxyIds: List<Int>) {
        val ids = proxyIds.map { it.toString() }
        detectStateEvent.value = DetectSelectionEvent(ids, true)
        viewModelScope.launch {
            try {
                val login = LoginManager2.getInstance()
                val api = ServiceLocator.getApiProvider().obtainProxyApi()
                val response = api.detectIpProxyBatch(login.getUid(), login.getToken(), IpProxyDetectBatchReq(proxyIds))
                val taskNo = response.data as? String
                if (!response.isOk() || taskNo == null) {
                    ServiceLocator.logErrorWithTag("IpProxyManager", "批量检测失败: ${response.msg}")
                    requestFailedEvent.value = ApiResult.Error(ErrorData(R.string.ip_proxy_detect_failed, serverMessage = response.msg))
                } else {
                    var tries = 0
                    while (tries++ < 5) {
                        delay(5000L)
                        val result = api.getDetectResult(login.getUid(), login.getToken(), taskNo)
                        val status = result.data?.status
                        if (result.isOk() && (status == 2 || status == -1)) break
                    }
                }
            } catch (e: Exception) {
                ServiceLocator.logErrorWithTag("IpProxyManager", "批量检测异常: ${e.message}")
                requestFailedEvent.value = ApiResult.Error(ErrorData(R.string.ip_proxy_detect_failed))
            } finally {
                detectStateEvent.value = DetectSelectionEvent(ids, false)
                initPage(true)
                loadProxyList(page, pageSize, ++requestSeq)
            }
        }
    }
}
