/*
 * Lets the UI manage IP proxies: each public method launches a coroutine in viewModelScope, calls
 * IpProxyManagerModel or the proxy API from ServerManager, and answers only by setting LiveData
 * and SingleLiveEvent values. Most failures are reported twice: a message on exceptionEvent and a
 * failed Result on that operation's own event, while getProxyList reports through
 * operationErrorEvent instead. Bind, unbind and batch detect first hand back a taskNo, and
 * getBindUnbindResult and getDetectResult take such a taskNo to fetch the outcome. Paging state
 * lives in pageNum, pageSize and pages, and the proxies under batch detection live in the private
 * detectingProxyIds, which batchDetectProxy fills and getDetectResult clears.
 */
package com.ld.obdeza.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.event.SingleLiveEvent
import com.ld.comm.api.bean.LdDataPage
import com.ld.comm.api.bean.ipproxy.IpProxyBean
import com.ld.comm.api.bean.ipproxy.IpProxyBindUnbindResultResp
import com.ld.comm.api.bean.ipproxy.IpProxyDetectBatchReq
import com.ld.comm.api.bean.ipproxy.IpProxyDetectReq
import com.ld.comm.api.bean.ipproxy.IpProxyDetectResultResp
import com.ld.common.server.ServerManager
import com.ld.obdeza.model.ApiResult
import com.ld.obdeza.model.ErrorInfo
import com.ld.obdeza.model.IpProxyManagerModel
import kotlinx.coroutines.launch
import me.kang.engine.arch.mvvm.ArchViewModel
import resource.ResourceStrings
import session.UserSession

/**
 * IP代理管理ViewModel
 */
class IpProxyManagerViewModel : ArchViewModel() {

    /**
     * Created on first use without locking; every access shown happens in coroutines launched in
     * viewModelScope, which run on the main dispatcher, so only one thread touches it.
     */
    private val model: IpProxyManagerModel by lazy(LazyThreadSafetyMode.NONE) { IpProxyManagerModel() }

    // 分页相关
    var pageNum = 1
    /**
     * Kept for callers. getProxyList does not read this field: it uses its own pageSize parameter,
     * whose default is also 20.
     */
    var pageSize = DEFAULT_PAGE_SIZE
    /**
     * Total page count from the last successful getProxyList. It stays at 0 until a load succeeds,
     * and a failed load leaves it unchanged.
     */
    var pages = 0

    /**
     * 代理数据
     */
    val proxyListLiveData: MutableLiveData<List<IpProxyBean>> by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData() }

    /**
     * 异常事件（网络异常、操作失败等）
     */
    val exceptionEvent: SingleLiveEvent<com.ld.smile.internal.LDException> by lazy(LazyThreadSafetyMode.NONE) { SingleLiveEvent() }

    /**
     * 操作错误事件
     */
    val operationErrorEvent: SingleLiveEvent<ApiResult.Error> by lazy(LazyThreadSafetyMode.NONE) { SingleLiveEvent() }

    /**
     * 带分页信息的代理数据
     */
    val proxyPageLiveData: MutableLiveData<LdDataPage<IpProxyBean>> by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData() }

    /**
     * 添加/编辑代理结果事件
     */
    val addProxyEvent: SingleLiveEvent<Result<Int>> by lazy(LazyThreadSafetyMode.NONE) { SingleLiveEvent() }

    /**
     * 删除代理结果事件
     */
    val deleteProxyEvent: SingleLiveEvent<Result<String>> by lazy(LazyThreadSafetyMode.NONE) { SingleLiveEvent() }

    /**
     * 检测代理结果事件
     */
    val checkProxyEvent: SingleLiveEvent<Result<String>> by lazy(LazyThreadSafetyMode.NONE) { SingleLiveEvent() }

    /**
     * 批量检测taskNo事件
     */
    val batchDetectTaskNoEvent: SingleLiveEvent<String> by lazy(LazyThreadSafetyMode.NONE) { SingleLiveEvent() }

    /**
     * 检测结果事件
     */
    val detectResultEvent: SingleLiveEvent<IpProxyDetectResultResp> by lazy(LazyThreadSafetyMode.NONE) { SingleLiveEvent() }

    /**
     * 检测状态事件
     */
    val detectingStateEvent: SingleLiveEvent<DetectingStateEvent> by lazy(LazyThreadSafetyMode.NONE) { SingleLiveEvent() }

    // 当前检测中的代理ID列表
    private var detectingProxyIds: List<Int> = emptyList()

    /**
     * 检测状态事件数据类
     */
    data class DetectingStateEvent(
        val proxyIds: List<Int>,
        val isDetecting: Boolean
    )

    /**
     * 批量绑定taskNo事件
     */
    val batchBindTaskNoEvent: SingleLiveEvent<Any> by lazy(LazyThreadSafetyMode.NONE) { SingleLiveEvent() }

    /**
     * 批量解绑taskNo事件
     */
    val batchUnbindTaskNoEvent: SingleLiveEvent<Any> by lazy(LazyThreadSafetyMode.NONE) { SingleLiveEvent() }

    /**
     * 批量解绑结果事件
     */
    val batchUnbindResultEvent: SingleLiveEvent<Result<Any>> by lazy(LazyThreadSafetyMode.NONE) { SingleLiveEvent() }

    /**
     * 批量绑定结果事件
     */
    val batchBindResultEvent: SingleLiveEvent<Result<Any>> by lazy(LazyThreadSafetyMode.NONE) { SingleLiveEvent() }

    /**
     * 绑定/解绑结果事件
     */
    val bindUnbindResultEvent: SingleLiveEvent<IpProxyBindUnbindResultResp> by lazy(LazyThreadSafetyMode.NONE) { SingleLiveEvent() }

    /**
     * 获取代理列表
     */
    fun getProxyList(pageNum: Int = 1, pageSize: Int = 20) {
        // viewModelScope runs on the main dispatcher, so the LiveData values below can be set
        // directly through value rather than postValue.
        viewModelScope.launch {
            try {
                ServerManager.logInfo("IpProxyManager", "获取代理列表: pageNum=$pageNum, pageSize=$pageSize")

                // 调用 model 层的方法获取代理列表（带分页信息）
                val result = model.loadIpProxyPage(pageNum, pageSize)

                // result itself may be null, hence the safe call. A page counts only when isOk()
                // is true and data is present. Inside this method, pageNum and pageSize are the
                // parameters, which shadow the fields of the same names; pages is written back
                // through the qualified this.
                if (result?.isOk() == true && result.data != null) {
                    ServerManager.logInfo(
                        "IpProxyManager",
                        "获取代理列表成功: 总数=${result.data?.total}, 当前页数据量=${result.data?.records?.size}"
                    )
                        
                    // 更新LiveData
                    proxyPageLiveData.value = result.data!!
                    // The whole page goes to proxyPageLiveData and its records alone go to
                    // proxyListLiveData. A null records list becomes an empty list, so list
                    // observers never get null from a successful load.
                    proxyListLiveData.value = result.data!!.records ?: emptyList()

                    // 更新分页信息
                    this@IpProxyManagerViewModel.pages = result.data!!.pages
                } else {
                    // Reached when result is null, when isOk() is false, or when data is null; the
                    // logged msg may itself be null in those cases.
                    ServerManager.logError("IpProxyManager", "获取代理列表失败: ${result?.msg}")
                    // The server msg, which may be null, is handed to ErrorInfo together with the
                    // ip_proxy_operation_failed resource id.
                    val errorMsg = ErrorInfo.getResString(
                        com.ld.common.R.string.ip_proxy_operation_failed,
                        result?.msg
                    )
                    // A failed list load does not touch exceptionEvent, unlike the other
                    // operations here; it reports only through operationErrorEvent.
                    operationErrorEvent.value = ApiResult.Error(errorMsg)
                }
            } catch (e: Exception) {
                ServerManager.logError("IpProxyManager", "获取代理列表异常")
                // The caught exception's message is not used here; only the resource id is passed,
                // with no server msg.
                val errorMsg = ErrorInfo.getResString(com.ld.common.R.string.ip_proxy_operation_failed)
                operationErrorEvent.value = ApiResult.Error(errorMsg)
            }
        }
    }

    /**
     * 是否为第一页
     */
    fun isFirstPage(): Boolean {
        // Reads the pageNum field that updatePageNum maintains, not any value passed to
        // getProxyList.
        return pageNum == 1
    }

    /**
     * 更新页码
     */
    fun updatePageNum(isRefresh: Boolean) {
        // A refresh resets to page 1; otherwise the page moves on by one. For example, pageNum 3
        // becomes 4 for a load-more.
        if (isRefresh) {
            pageNum = 1
        } else {
            pageNum++
        }
    }

    /**
     * 添加代理
     */
    fun addProxy(proxy: IpProxyBean) {
        viewModelScope.launch {
            try {
                ServerManager.logInfo("IpProxyManager", "添加代理: ${proxy.proxyName}")

                val result = model.saveIpProxy(proxy)

                // Success needs both isOk() and a non-null data. data is the Int posted as the
                // success value of addProxyEvent.
                if (result.isOk() && result.data != null) {
                    ServerManager.logInfo("IpProxyManager", "添加代理成功: id=${result.data}")
                    addProxyEvent.value = Result.success(result.data!!)
                } else {
                    ServerManager.logError("IpProxyManager", "添加代理失败: ${result.msg}")
                    // The error text prefers the server msg and falls back to ip_proxy_save_failed
                    // only when msg is null.
                    val errorMessage =
                        result.msg ?: ResourceStrings.getString(com.ld.common.R.string.ip_proxy_save_failed)
                    // The failure goes out twice: a general LDException on exceptionEvent and a
                    // failed Result on addProxyEvent, so observers of either event see it.
                    exceptionEvent.value = com.ld.smile.internal.LDException(errorMessage)
                    addProxyEvent.value = Result.failure(Exception(errorMessage))
                }
            } catch (e: Exception) {
                ServerManager.logError("IpProxyManager", "添加代理异常")
                val errorMessage =
                    e.message ?: ResourceStrings.getString(com.ld.common.R.string.ip_proxy_save_failed)
                exceptionEvent.value = com.ld.smile.internal.LDException(errorMessage)
                // The failed Result carries the caught exception itself, not a new Exception built
                // from the message as the else branch does.
                addProxyEvent.value = Result.failure(e)
            }
        }
    }

    /**
     * 编辑代理（带异常处理）
     */
    fun editProxy(proxy: IpProxyBean) {
        viewModelScope.launch {
            try {
                ServerManager.logDebug("IpProxyManager", "编辑代理: id=${proxy.id}, name=${proxy.proxyName}")

                // Edits report on addProxyEvent as well, so one observer handles both add and edit
                // results and cannot tell them apart from the event alone.
                val result = model.updateIpProxy(proxy)

                if (result.isOk() && result.data != null) {
                    ServerManager.logInfo("IpProxyManager", "编辑代理成功: id=${result.data}")
                    // The success value is whatever data updateIpProxy returned, logged as the id.
                    addProxyEvent.value = Result.success(result.data!!)
                } else {
                    ServerManager.logError("IpProxyManager", "编辑代理失败: ${result.msg}")
                    val errorMessage =
                        result.msg ?: ResourceStrings.getString(com.ld.common.R.string.ip_proxy_save_failed)
                    exceptionEvent.value = com.ld.smile.internal.LDException(errorMessage)
                    addProxyEvent.value = Result.failure(Exception(errorMessage))
                }
            } catch (e: Exception) {
                ServerManager.logError("IpProxyManager", "编辑代理异常")
                val errorMessage =
                    e.message ?: ResourceStrings.getString(com.ld.common.R.string.ip_proxy_save_failed)
                exceptionEvent.value = com.ld.smile.internal.LDException(errorMessage)
                addProxyEvent.value = Result.failure(e)
            }
        }
    }

    /**
     * 删除代理（带异常处理）
     */
    fun deleteProxy(proxyId: String) {
        viewModelScope.launch {
            try {
                ServerManager.logInfo("IpProxyManager", "删除代理: id=$proxyId")

                val result = model.deleteIpProxy(proxyId)

                // Only isOk() is checked, because delete returns no data. The success value is the
                // localized toast_delete_succeed text, not anything from the server.
                if (result.isOk()) {
                    ServerManager.logInfo("IpProxyManager", "删除代理成功: id=$proxyId")
                    deleteProxyEvent.value =
                        Result.success(ResourceStrings.getString(com.ld.common.R.string.toast_delete_succeed))
                } else {
                    ServerManager.logError("IpProxyManager", "删除代理失败: ${result.msg}")
                    // Falls back to ip_proxy_delete_failed when the server gives no msg.
                    val errorMessage =
                        result.msg ?: ResourceStrings.getString(com.ld.common.R.string.ip_proxy_delete_failed)
                    exceptionEvent.value = com.ld.smile.internal.LDException(errorMessage)
                    deleteProxyEvent.value = Result.failure(Exception(errorMessage))
                }
            } catch (e: Exception) {
                ServerManager.logError("IpProxyManager", "删除代理异常")
                val errorMessage =
                    e.message ?: ResourceStrings.getString(com.ld.common.R.string.ip_proxy_delete_failed)
                exceptionEvent.value = com.ld.smile.internal.LDException(errorMessage)
                deleteProxyEvent.value = Result.failure(e)
            }
        }
    }

    /**
     * 检测代理（带异常处理）
     */
    fun checkProxy(proxy: IpProxyBean) {
        viewModelScope.launch {
            try {
                ServerManager.logInfo("IpProxyManager", "检测代理: id=${proxy.id}, name=${proxy.proxyName}")

                // uid and token are forced non-null with !! below. If either is null, the
                // exception goes to the catch, which uses ip_proxy_detect_failed when its message
                // is null.
                val uid = UserSession.getInstance().uid
                // In the request, a blank name, username or password is sent as null through
                // takeIf; the other fields are copied unchanged from the bean.
                val token = UserSession.getInstance().token

                // 组装检测请求参数
                val request = IpProxyDetectReq(
                    id = proxy.id,
                    proxyName = proxy.proxyName?.takeIf { it.isNotBlank() },
                    proxyType = proxy.proxyType,
                    proxyProtocol = proxy.proxyProtocol,
                    proxyMode = proxy.proxyMode,
                    serverHost = proxy.serverHost,
                    serverPort = proxy.serverPort,
                    username = proxy.username?.takeIf { it.isNotBlank() },
                    password = proxy.password?.takeIf { it.isNotBlank() }
                )

                // 调用API检测IP代理
                val wrapper = ServerManager.getInstance().obtainProxyApi().detectIpProxy(
                    uid = uid!!,
                    token = token!!,
                    ipProxyDetectReq = request
                )

                // Success means only that the check was accepted, so the event carries the
                // processing text. No taskNo is kept, and this path never touches
                // detectingStateEvent or detectingProxyIds.
                if (wrapper.isOk()) {
                    ServerManager.logInfo("IpProxyManager", "检测代理请求已提交，等待异步处理")
                    // 异步处理，请求已提交，返回处理中状态
                    checkProxyEvent.value =
                        Result.success(ResourceStrings.getString(com.ld.common.R.string.ip_proxy_error_bind_processing))
                } else {
                    ServerManager.logError("IpProxyManager", "检测代理失败: ${wrapper.msg}")
                    val errorMessage =
                        wrapper.msg ?: ResourceStrings.getString(com.ld.common.R.string.ip_proxy_detect_failed)
                    exceptionEvent.value = com.ld.smile.internal.LDException(errorMessage)
                    checkProxyEvent.value = Result.failure(Exception(errorMessage))
                }
            } catch (e: Exception) {
                ServerManager.logError("IpProxyManager", "检测代理异常")
                val errorMessage =
                    e.message ?: ResourceStrings.getString(com.ld.common.R.string.ip_proxy_detect_failed)
                exceptionEvent.value = com.ld.smile.internal.LDException(errorMessage)
                checkProxyEvent.value = Result.failure(e)
            }
        }
    }

    /**
     * 批量绑定代理到设备（带异常处理）
     */
    fun batchBind(proxyIds: List<String>, deviceIds: List<String>) {
        viewModelScope.launch {
            try {
                ServerManager.logInfo(
                    "IpProxyManager",
                    "批量绑定: proxyCount=${proxyIds.size}, deviceCount=${deviceIds.size}"
                )
                // On success, data (logged as taskNo) is posted unchanged on batchBindTaskNoEvent,
                // which is typed Any.
                val result = model.bindIpProxy(proxyIds, deviceIds)
                if (result.isOk() && result.data != null) {
                    ServerManager.logInfo("IpProxyManager", "批量绑定请求已提交: taskNo=${result.data}")
                    // The taskNo event is set before the result event. The success Result holds
                    // only the processing text, not the job outcome; getBindUnbindResult fetches
                    // that outcome with this taskNo.
                    batchBindTaskNoEvent.value = result.data!!
                    // 立即触发Success，通知UI异步处理中
                    batchBindResultEvent.value =
                        Result.success(ResourceStrings.getString(com.ld.common.R.string.ip_proxy_error_bind_processing))
                } else {
                    ServerManager.logError("IpProxyManager", "批量绑定失败: ${result.msg}")
                    val errorMessage =
                        result.msg ?: ResourceStrings.getString(com.ld.common.R.string.ip_proxy_bind_all_failed)
                    exceptionEvent.value = com.ld.smile.internal.LDException(errorMessage)
                    batchBindResultEvent.value = Result.failure(Exception(errorMessage))
                }
            } catch (e: Exception) {
                // As in the else branch, an exception posts exceptionEvent and a failure on
                // batchBindResultEvent, so observers waiting on the result event are told.
                ServerManager.logError("IpProxyManager", "批量绑定异常")
                val errorMessage =
                    e.message ?: ResourceStrings.getString(com.ld.common.R.string.ip_proxy_bind_all_failed)
                exceptionEvent.value = com.ld.smile.internal.LDException(errorMessage)
                batchBindResultEvent.value = Result.failure(e)
            }
        }
    }

    /**
     * 批量解绑代理与设备的绑定关系（带异常处理）
     */
    fun batchUnbind(proxyIds: List<String>, deviceIds: List<String>) {
        viewModelScope.launch {
            try {
                ServerManager.logInfo(
                    "IpProxyManager",
                    "批量解绑: proxyCount=${proxyIds.size}, deviceCount=${deviceIds.size}"
                )
                // Works like batchBind, but uses the unbind events and ip_proxy_unbind_failed as
                // the fallback text; the success case posts the same processing text.
                val result = model.unbindIpProxy(proxyIds, deviceIds)
                if (result.isOk() && result.data != null) {
                    ServerManager.logInfo("IpProxyManager", "批量解绑请求已提交: taskNo=${result.data}")
                    // data is posted unchanged as the unbind taskNo, before the result event.
                    batchUnbindTaskNoEvent.value = result.data!!
                    // 立即触发Success，通知UI异步处理中
                    batchUnbindResultEvent.value =
                        Result.success(ResourceStrings.getString(com.ld.common.R.string.ip_proxy_error_bind_processing))
                } else {
                    ServerManager.logError("IpProxyManager", "批量解绑失败: ${result.msg}")
                    val errorMessage =
                        result.msg ?: ResourceStrings.getString(com.ld.common.R.string.ip_proxy_unbind_failed)
                    exceptionEvent.value = com.ld.smile.internal.LDException(errorMessage)
                    batchUnbindResultEvent.value = Result.failure(Exception(errorMessage))
                }
            } catch (e: Exception) {
                // As in batchBind, an exception posts exceptionEvent and a failure on
                // batchUnbindResultEvent.
                ServerManager.logError("IpProxyManager", "批量解绑异常")
                val errorMessage =
                    e.message ?: ResourceStrings.getString(com.ld.common.R.string.ip_proxy_unbind_failed)
                exceptionEvent.value = com.ld.smile.internal.LDException(errorMessage)
                batchUnbindResultEvent.value = Result.failure(e)
            }
        }
    }

    /**
     * 获取检测结果（带异常处理）
     */
    fun getDetectResult(taskNo: String) {
        viewModelScope.launch {
            try {
                ServerManager.logInfo("IpProxyManager", "获取检测结果: taskNo=$taskNo")
                // As in checkProxy, a missing uid or token fails at !! and goes to the catch
                // below.
                val uid = UserSession.getInstance().uid
                val token = UserSession.getInstance().token

                // 调用API获取检测结果
                val wrapper = ServerManager.getInstance().obtainProxyApi().getDetectResult(
                    uid = uid!!,
                    token = token!!,
                    taskNo = taskNo
                )

                // Every successful response is posted on detectResultEvent, whatever its status.
                // Only status 2 with non-empty results also ends the detecting state, so for any
                // other status the same taskNo can be queried again while detectingProxyIds stays
                // as it was.
                if (wrapper.isOk() && wrapper.data != null) {
                    ServerManager.logInfo(
                        "IpProxyManager",
                        "获取检测结果成功: taskNo=$taskNo, status=${wrapper.data?.status}"
                    )
                    // 当status=2时，结束results中对应代理的检测状态
                    val detectResult = wrapper.data!!
                    val results = detectResult.results
                    // Example: detectingProxyIds is [1, 2, 3] and the results hold proxyIds 1 and
                    // 2. The event ends detection for [1, 2] only, yet the field is cleared, so a
                    // later failure posts no end event for 3.
                    if (detectResult.status == 2 && !results.isNullOrEmpty()) {
                        val proxyIds = results.map { it.proxyId }
                        detectingStateEvent.value = DetectingStateEvent(proxyIds, false)
                        detectingProxyIds = emptyList()
                    }
                    // Set after the detecting-state change, so both reach observers from the same
                    // response.
                    detectResultEvent.value = detectResult
                } else {
                    ServerManager.logError("IpProxyManager", "获取检测结果失败: ${wrapper.msg}")
                    val errorMessage = wrapper.msg
                        ?: ResourceStrings.getString(com.ld.common.R.string.ip_proxy_error_get_result_failed)
                    exceptionEvent.value = com.ld.smile.internal.LDException(errorMessage)
                    // 失败时取消检测状态
                    if (detectingProxyIds.isNotEmpty()) {
                        // Ends detection for every tracked proxy at once. The isNotEmpty check
                        // above keeps repeated failures from posting an event with an empty list;
                        // the catch below follows the same rule.
                        detectingStateEvent.value = DetectingStateEvent(detectingProxyIds, false)
                        detectingProxyIds = emptyList()
                    }
                }
            } catch (e: Exception) {
                ServerManager.logError("IpProxyManager", "获取检测结果异常")
                val errorMessage = e.message
                    ?: ResourceStrings.getString(com.ld.common.R.string.ip_proxy_error_get_result_failed)
                exceptionEvent.value = com.ld.smile.internal.LDException(errorMessage)
                // 异常时取消检测状态
                if (detectingProxyIds.isNotEmpty()) {
                    detectingStateEvent.value = DetectingStateEvent(detectingProxyIds, false)
                    detectingProxyIds = emptyList()
                }
            }
        }
    }

    /**
     * 获取绑定/解绑结果（带异常处理）
     */
    fun getBindUnbindResult(taskNo: String) {
        viewModelScope.launch {
            try {
                ServerManager.logInfo("IpProxyManager", "获取绑定/解绑结果: taskNo=$taskNo")
                val uid = UserSession.getInstance().uid
                val token = UserSession.getInstance().token

                // 调用API获取绑定/解绑结果
                val wrapper = ServerManager.getInstance().obtainProxyApi().getBindUnbindResult(
                    uid = uid!!,
                    token = token!!,
                    taskNo = taskNo
                )

                // No status is checked here. A successful response is forwarded whole on
                // bindUnbindResultEvent, and the observer decides whether the job is done.
                if (wrapper.isOk() && wrapper.data != null) {
                    ServerManager.logInfo(
                        "IpProxyManager",
                        "获取绑定/解绑结果成功: taskNo=$taskNo, status=${wrapper.data?.status}"
                    )
                    // Failures post only exceptionEvent: no result event is sent and no state is
                    // reset, unlike getDetectResult.
                    bindUnbindResultEvent.value = wrapper.data!!
                } else {
                    ServerManager.logError("IpProxyManager", "获取绑定/解绑结果失败: ${wrapper.msg}")
                    val errorMessage = wrapper.msg
                        ?: ResourceStrings.getString(com.ld.common.R.string.ip_proxy_error_get_result_failed)
                    exceptionEvent.value = com.ld.smile.internal.LDException(errorMessage)
                }
            } catch (e: Exception) {
                ServerManager.logError("IpProxyManager", "获取绑定/解绑结果异常")
                val errorMessage = e.message
                    ?: ResourceStrings.getString(com.ld.common.R.string.ip_proxy_error_get_result_failed)
                exceptionEvent.value = com.ld.smile.internal.LDException(errorMessage)
            }
        }
    }

    /**
     * 批量检测代理（带异常处理）
     */
    fun batchDetectProxy(proxyIds: List<Int>) {
        viewModelScope.launch {
            try {
                ServerManager.logInfo(
                    "IpProxyManager",
                    "批量检测代理: count=${proxyIds.size}, ids=$proxyIds"
                )

                // 通知UI进入检测中状态（只针对被检测的代理）
                detectingProxyIds = proxyIds
                // Set before any network call, so the UI can mark these proxies straight away.
                // detectingProxyIds is replaced, not merged, so ids from an earlier unfinished
                // batch are no longer tracked.
                detectingStateEvent.value = DetectingStateEvent(proxyIds, true)

                val uid = UserSession.getInstance().uid
                val token = UserSession.getInstance().token

                // 调用API批量检测IP代理
                val request = IpProxyDetectBatchReq(
                    ipProxyIds = proxyIds
                )
                // The request wraps the same proxyIds list, and uid and token are forced non-null
                // as in the other API calls.
                val wrapper = ServerManager.getInstance().obtainProxyApi().detectIpProxyBatch(
                    uid = uid!!,
                    token = token!!,
                    ipProxyDetectReq = request
                )

                if (wrapper.isOk() && wrapper.data != null) {
                    // 返回值是taskNo（data字段）
                    val taskNo = wrapper.data as? String ?: ""
                    ServerManager.logInfo("IpProxyManager", "批量检测请求已提交: taskNo=$taskNo")
                    // After success the detecting state stays on; it ends only through
                    // getDetectResult with this taskNo, or through a failure there.
                    batchDetectTaskNoEvent.value = taskNo
                } else {
                    ServerManager.logError("IpProxyManager", "批量检测失败: ${wrapper.msg}")
                    val errorMessage = wrapper.msg
                        ?: ResourceStrings.getString(com.ld.common.R.string.ip_proxy_detect_failed)
                    exceptionEvent.value = com.ld.smile.internal.LDException(errorMessage)
                    // 失败时取消检测状态
                    detectingStateEvent.value = DetectingStateEvent(proxyIds, false)
                    // Both failure paths end detection using the method's own proxyIds, which is
                    // the same list stored above, and then clear the field; there is no isNotEmpty
                    // check here.
                    detectingProxyIds = emptyList()
                }
            } catch (e: Exception) {
                ServerManager.logError("IpProxyManager", "批量检测异常")
                val errorMessage =
                    e.message ?: ResourceStrings.getString(com.ld.common.R.string.ip_proxy_detect_failed)
                exceptionEvent.value = com.ld.smile.internal.LDException(errorMessage)
                // 异常时取消检测状态
                detectingStateEvent.value = DetectingStateEvent(proxyIds, false)
                detectingProxyIds = emptyList()
            }
        }
    }

    /**
     * DEFAULT_PAGE_SIZE sets the initial pageSize field. The default of 20 in getProxyList is a
     * separate literal with the same value, so changing one does not change the other.
     */
    companion object {
        /**
         * 默认分页大小
         */
        const val DEFAULT_PAGE_SIZE = 20
    }
}
