/*
 * Restarts a device, first by a direct ADB reboot over its public IP and then by the restart API
 * as fallback, and publishes the result in viewModel.loadingState. The API call is created as a
 * lazy child of the caller's scope, so it runs only when awaited. That happens at once if ADB is
 * not needed or the device has no public IP, or after the ADB attempt fails or times out. A
 * successful ADB reboot schedules deviceId with DelayedTaskScheduler and cancels the unused API
 * call.
 */
package app.devicelist

import app.log.ServiceLocator
import app.phone.DeviceCommands
import app.util.BusinessKit
import app.util.DelayedTaskScheduler
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.IBrireRiaSdkServer
import com.ld.network.entity.ApiSuccessResponse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeout
import login.LoginManager2

// ============================================================================
// ADB restart with API fallback
// ============================================================================

internal class RestartAdbWithFallback(
    private val fallbackMode: Int,
    private val device: PhoneRsp.RecordsBean?,
    private val deviceId: String,
    private val viewModel: ProxyDeviceViewModel
) {
    /**
     * Declared on CoroutineScope so async below starts the fallback in the caller's scope.
     */
    suspend operator fun CoroutineScope.invoke() {
        val uid = LoginManager2.instance.uid
        val token = LoginManager2.instance.token
        // Fire the fallback API call lazily; only awaited if ADB attempt fails or isn't attempted.
        val deferredFallback = async(start = CoroutineStart.LAZY) {
            (viewModel.mModel as DeviceCommands?)
                ?.restartDevice(uid, token, deviceId, fallbackMode)
        }
        // ADB is tried only when the mode calls for it and the device has a non-empty public IP; a
        // null device counts as having none.
        val shouldTryAdb = BusinessKit.isAdbRebootRequired(fallbackMode) &&
                !device?.publicIp.isNullOrEmpty()
        if (!shouldTryAdb) {
            val fallbackResult = deferredFallback.await()
            ServiceLocator.logBusinessLdap(
                "pre restart(api) result, deviceId:$deviceId, result:[${fallbackResult?.code}-${fallbackResult?.msg}]"
            )
            // A null mModel makes the fallback result null, and that null is published as is.
            viewModel.loadingState.value = fallbackResult
            return
        }
        // Attempt ADB reboot with timeout; fall back to the lazy API call on any issue.
        val adbResult = try {
            withTimeout(5000) {
                val server = ServiceLocator.getService(IBrireRiaSdkServer::class.java)
                // An accessPort that is missing or not an integer is passed as port 0.
                server.rebootOnCmdline(
                    uid, token, deviceId,
                    device?.publicIp ?: "",
                    device?.accessPort?.toIntOrNull() ?: 0
                )
            }
        } catch (e: TimeoutCancellationException) {
            // This handler comes before the general one because TimeoutCancellationException is a
            // CancellationException and would otherwise be rethrown.
            ServiceLocator.logErrorMessage("pre restart(adb) timeout, deviceId:$deviceId, fallback=api")
            null
        } catch (e: Throwable) {
            // Other cancellations are rethrown so the caller's cancellation still propagates.
            if (e is CancellationException) throw e
            ServiceLocator.logErrorMessage("pre restart(adb) exception: ${e.message}, deviceId:$deviceId, fallback=api")
            null
        }
        if (adbResult != null && adbResult.isSuccess) {
            ServiceLocator.logBusinessLdap("pre restart(adb) success, deviceId:$deviceId")
            DelayedTaskScheduler.schedule(deviceId)
            // The unstarted lazy fallback would keep the caller's scope from completing.
            deferredFallback.cancel()
            viewModel.loadingState.value = ApiSuccessResponse(Any())
        } else {
            // A failed result supplies its exception message; a null result came from the timeout
            // or exception branches.
            val reason = adbResult?.exceptionOrNull()?.message ?: "timeout/exception"
            ServiceLocator.logErrorMessage("pre restart(adb) fail, deviceId:$deviceId, reason:$reason, fallback=api")
            val fallbackResult = deferredFallback.await()
            ServiceLocator.logBusinessLdap(
                "pre restart(fallback-api) result, deviceId:$deviceId, result:[${fallbackResult?.code}-${fallbackResult?.msg}]"
            )
            viewModel.loadingState.value = fallbackResult
        }
    }
}
