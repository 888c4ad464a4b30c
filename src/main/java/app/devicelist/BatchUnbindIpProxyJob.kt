/*
 * Sends one batch request to unbind IP proxies from the given devices and reports the outcome
 * through the view model's state and unbindApi values. On a usable reply it saves the returned
 * task number and start time. It then posts two delayed callbacks on the view model's main
 * handler: viewModel.timeoutRunnable after a delay sized by device count, and handleTimeout after
 * timeoutMillis. A rejected reply and a thrown exception end the same way, with an Error state and
 * a failed response carrying an empty task number.
 */
package app.devicelist

import android.os.SystemClock
import app.devicelist.IpProxyBatchUnbindViewModel.UnbindState
import app.log.ServiceLocator
import com.ld.comm.api.bean.ipproxy.IpProxyUnbindReq
import com.ld.common.R
import com.ld.common.bean.PhoneRsp
import kotlinx.coroutines.CoroutineScope
import login.LoginManager2

internal class BatchUnbindIpProxyJob(
    private val viewModel: IpProxyBatchUnbindViewModel,
    private val records: ArrayList<PhoneRsp.RecordsBean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // apply makes the postDelayed calls below go to viewModel.mainHandler.
        viewModel.mainHandler.apply {
            try {
                // Resets state to Empty before the request, so an Error from an earlier run does
                // not linger.
                viewModel.state.value = UnbindState.Empty
                val deviceIds = records.map { it.deviceId.toString() }

                val request = IpProxyUnbindReq(
                    viewModel.taskNos,
                    deviceIds
                )

                val result = ServiceLocator.apiProvider.obtainProxyApi().unbindIpProxyBatch(
                    LoginManager2.instance.uid,
                    LoginManager2.instance.token,
                    request
                )
                if (result.isOk() && result.data != null) {
                    // A payload that is not a String yields an empty task number, yet the success
                    // path still runs with it, including both delayed callbacks.
                    val taskNo = result.data as? String ?: ""
                    viewModel.currentTaskNo = taskNo

                    // Record task start time
                    viewModel.taskStartTime = SystemClock.elapsedRealtime()

                    viewModel.unbindApi.value = IpProxyBatchUnbindViewModel.UnbindResponse(taskNo, true, result.msg)
                    ServiceLocator.logBusinessLdap("IpProxyBatchUnbindDeviceViewModel: unbind request success, taskNo=$taskNo")
                    // Use dynamic polling interval based on device count
                    // Small tasks (<=5 devices): 30s, Medium tasks (<=20 devices): 60s, Large tasks (>20 devices): 120s
                    val deviceCount = records.size
                    // The first poll delay grows with the device count, for example 3 gives 30 s, 12
                    // gives 60 s and 21 gives 120 s.
                    val intervalMs = when {
                        deviceCount <= 5 -> 30000L
                        deviceCount <= 20 -> 60000L
                        else -> 120000L
                    }
                    postDelayed(viewModel.timeoutRunnable, intervalMs)
                    // Set global timeout
                    postDelayed({ viewModel.handleTimeout(taskNo) }, viewModel.timeoutMillis)
                } else {
                    ServiceLocator.logErrorMessage("IpProxyBatchUnbindDeviceViewModel: unbind request failed: ${result.msg}")
                    // Falls back to the localized failure string when the server gives no message;
                    // the same text feeds both the Error state and the failed response.
                    val msg = result.msg ?: app.bootstrap.ResourceStrings.get(R.string.ip_proxy_unbind_failed)
                    viewModel.state.value = UnbindState.Error(msg)
                    viewModel.unbindApi.value = IpProxyBatchUnbindViewModel.UnbindResponse("", false, msg)
                }
            } catch (e: Exception) {
                ServiceLocator.logErrorMessage("IpProxyBatchUnbindDeviceViewModel: batchUnbind error: ${e.message}")
                // An exception without a message uses the same localized failure string.
                val msg = e.message ?: app.bootstrap.ResourceStrings.get(R.string.ip_proxy_unbind_failed)
                viewModel.state.value = UnbindState.Error(msg)
                viewModel.unbindApi.value = IpProxyBatchUnbindViewModel.UnbindResponse("", false, msg)
            }
        }
    }
}
