/*
 * Polls the proxy bind/unbind task named by taskNo every five seconds until it finishes, fails or
 * times out, and reports the outcome to DeviceListViewModel. The running flag and the round
 * counter are shared with the caller. Clearing running from outside stops the loop. Every terminal
 * path clears running itself and sets viewModel.flag to false. Each round checks a timeout based
 * on the device count, then hands the status request to launchCatching, whose callback decides
 * success or failure.
 */
package app.devicelist

import android.os.SystemClock
import app.coroutine.launchCatching
import app.log.ServiceLocator
import app.phone.ApiResult
import app.phone.ErrorData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import login.LoginManager2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * startTime must come from SystemClock.elapsedRealtime, because elapsed time is measured against
 * that clock. round is incremented in place, so the caller can see how many rounds ran.
 */
class IpProxyBindPoller(
    private val running: AtomicBoolean,
    private val round: Ref.IntRef,
    private val startTime: Long,
    private val deviceCount: Int,
    private val viewModel: DeviceListViewModel,
    private val taskNo: String
) {
    suspend fun run(scope: CoroutineScope) {
        while (running.get()) {
            round.element++
            delay(5000)
            // Re-checked after the delay, so a stop requested during the five-second wait sends no
            // further request.
            if (!running.get()) break
            
            val now = SystemClock.elapsedRealtime()
            // Evaluated on every round, so a deviceCount of zero or less throws
            // IllegalArgumentException out of run after the first wait.
            require(deviceCount > 0) { "deviceCount must be positive, got: $deviceCount" }
            // The allowed polling time grows with the number of devices
            val timeout = when {
                // For example, 12 devices fall in the second band, so the task fails once 60,000
                // ms have passed since startTime.
                deviceCount <= 5 -> 30_000L
                deviceCount <= 20 -> 60_000L
                else -> 120_000L
            }
            val elapsed = now - startTime
            if (elapsed >= timeout) {
                ServiceLocator.logErrorMessage("[IpProxyBind] 轮询超时，设备数: $deviceCount, 已耗时: ${SystemClock.elapsedRealtime() - startTime}ms, 按失败处理")
                LiveEventBus.get<Boolean>("event_ip_proxy_refresh").post(true)
                viewModel.getBindResultLiveData.value = ApiResult.Error(ErrorData(R.string.ip_proxy_bind_all_failed))
                running.set(false)
                viewModel.flag.value = false
                break
            }
            
            ServiceLocator.logInfo("[IpProxyBind] 第 ${round.element} 次轮询...")
            launchCatching(scope, {
                val requester = ServiceLocator.getApiProvider().obtainProxyApi()
                val uid = LoginManager2.getInstance().getUid()
                val token = LoginManager2.getInstance().getToken()
                requester.getBindUnbindResult(uid, token, taskNo)
            }) { result ->
                if (!running.get()) return@launchCatching
                result.onSuccess { response ->
                    val data = response.data
                    if (data != null) {
                        ServiceLocator.logInfo("[IpProxyBind] 轮询响应 - 任务状态: ${DeviceListViewModel.statusToText(viewModel, data.status)}")
                        when (data.status) {
                            // Status 2 is the finished state and returns only successDeviceIds, so
                            // failures are inferred as deviceCount minus its size. For example, 8
                            // devices with 5 IDs give failedCount 3, and a null list counts as
                            // zero successes.
                            2 -> {
                                val successIds = data.successDeviceIds ?: emptyList()
                                val successCount = successIds.size
                                val failedCount = deviceCount - successCount
                                ServiceLocator.logInfo("[IpProxyBind] ========== 轮询完成 ==========")
                                ServiceLocator.logInfo("[IpProxyBind] 请求设备总数: $deviceCount")
                                ServiceLocator.logInfo("[IpProxyBind] 成功设备数量: $successCount")
                                ServiceLocator.logInfo("[IpProxyBind] 成功设备ID列表: ${successIds.joinToString()}")
                                ServiceLocator.logInfo("[IpProxyBind] 失败设备数量(推断): $failedCount")
                                ServiceLocator.logInfo("[IpProxyBind] 任务编号: ${data.taskNo}")
                                ServiceLocator.logInfo("[IpProxyBind] 消息: ${data.msg}")
                                // This check only logs. The result below is still posted, with a
                                // negative failedCount in that case.
                                if (successCount > deviceCount) {
                                    ServiceLocator.logErrorMessage("[IpProxyBind] 数据异常：成功数量($successCount) > 总数($deviceCount)")
                                }
                                viewModel.getBindResultLiveData.value = ApiResult.Success(
                                    DeviceListViewModel.BindResult(successCount = successCount, failedCount = failedCount, totalCount = deviceCount)
                                )
                                running.set(false)
                                viewModel.flag.value = false
                            }
                            -1, 3 -> {
                                ServiceLocator.logErrorMessage("[IpProxyBind] 轮询失败 - 状态: ${DeviceListViewModel.statusToText(viewModel, data.status)}, 消息: ${data.msg}")
                                viewModel.getBindResultLiveData.value = ApiResult.Error(ErrorData(R.string.ip_proxy_bind_all_failed))
                                running.set(false)
                                viewModel.flag.value = false
                            }
                            else -> ServiceLocator.logInfo("[IpProxyBind] 任务状态: ${DeviceListViewModel.statusToText(viewModel, data.status)}，继续轮询...")
                        }
                    } else {
                        ServiceLocator.logErrorMessage("[IpProxyBind] 轮询响应数据为空")
                    }
                }
                // A failed request ends polling at once instead of retrying on the next round, and
                // reports a different error message from the all-failed case.
                result.exceptionOrNull()?.let { error ->
                    ServiceLocator.logErrorMessage("[IpProxyBind] 轮询请求失败: ${error.message}")
                    viewModel.getBindResultLiveData.value = ApiResult.Error(ErrorData(R.string.ip_proxy_error_get_result_failed))
                    running.set(false)
                    viewModel.flag.value = false
                }
            }
        }
    }
}
