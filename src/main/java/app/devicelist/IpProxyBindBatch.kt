/*
 * Submits one batch bind request that pairs the given device ids with proxy ids, and on success
 * starts polling for the task's outcome. launchCatching runs the request in the passed scope, and
 * its second lambda receives the request's Result. That lambda either launches an
 * IpProxyBindPoller in the DeviceListViewModel's scope or reports an error and clears the loading
 * flag.
 */
package app.devicelist

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import app.coroutine.launchCatching
import app.log.ServiceLocator
import app.phone.ApiResult
import app.phone.ErrorData
import com.ld.comm.api.bean.ipproxy.IpProxyBindReq
import com.ld.common.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import login.LoginManager2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

class IpProxyBindBatch(
    private val proxyIps: ArrayList<String>,
    private val ports: List<String>,
    private val bindCallback: DeviceListViewModel,
) {
    fun bind(scope: CoroutineScope) {
        launchCatching(scope, {
            val proxyApi = ServiceLocator.apiProvider.obtainProxyApi()
            val uid = LoginManager2.instance.uid
            val token = LoginManager2.instance.token
            val ipToBind = IpProxyBindReq(
                deviceIds = proxyIps,
                proxyIds = ports)
            proxyApi.bindIpProxyBatch(
                uid = uid,
                token = token,
                request = ipToBind)
        }, { result ->
            if (result.isSuccess) {
                val responseData = result.getOrNull()
                // The task number is the response's data field taken as a String, so null or any
                // other type counts as a failed request.
                val uuid = responseData?.data as? String
                if (uuid != null) {
                    ServiceLocator.logBusinessLdap("[IpProxyBind] 绑定请求成功，任务编号: $uuid")
                    val deviceCount = proxyIps.size
                    // This state is shared with the poller: a running flag, a poll counter
                    // starting at 0 and a start time on the monotonic clock.
                    val isPolling = AtomicBoolean(true)
                    val pollCount = Ref.IntRef()
                    val startTime = SystemClock.elapsedRealtime()
                    require(deviceCount > 0) { "deviceCount must be positive, got: $deviceCount" }
                    // The polling timeout grows with the number of devices
                    val timeoutMs = when {
                        // For example, 3 devices give 30000 ms, 12 give 60000 ms and 25 give
                        // 120000 ms.
                        deviceCount <= 5 -> 30000L
                        deviceCount <= 20 -> 60000L
                        else -> 120000L
                    }
                    ServiceLocator.logBusinessLdap("[IpProxyBind] 开始轮询绑定结果，请求设备总数: $deviceCount, 超时时长: ${timeoutMs}ms")
                    bindCallback.viewModelScope.launch {
                        IpProxyBindPoller(isPolling, pollCount, startTime, deviceCount, bindCallback, uuid).run(this)
                    }
                } else {
                    ServiceLocator.logErrorMessage("[IpProxyBind] 获取任务编号失败：响应数据为空")
                    bindCallback.errorLiveData.value =
                        ApiResult.Error(ErrorData(R.string.ip_proxy_error_get_task_no_failed))
                    bindCallback.loadingLiveData.value = false
                }
            }
            // This is checked apart from isSuccess, so a failed Result reports the bind error,
            // while a successful one never carries an exception.
            val error = result.exceptionOrNull()
            if (error != null) {
                ServiceLocator.logErrorMessage("[IpProxyBind] 绑定请求失败: ${error.message}")
                bindCallback.errorLiveData.value =
                    ApiResult.Error(ErrorData(R.string.ip_proxy_error_bind_operation_failed))
                bindCallback.loadingLiveData.value = false
            }
        })
    }
}
