/*
 * Reboots one device slot, preferring a command-line reboot through the SDK server and falling
 * back to the home service API. The API call is prepared as a lazy coroutine, so it runs only if
 * the command-line path is skipped, times out, throws or reports failure. Every outcome is logged
 * with its response code and message.
 */
package app.phone

import app.log.ServiceLocator
import app.util.BusinessKit
import app.util.DelayedTaskScheduler
import com.ld.common.server.IBrireRiaSdkServer
import com.ld.network.entity.ApiSuccessResponse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeout

class RestartDeviceJob(
    private val slot: Int,
    private val cmdline: String,
    private val deviceId: String,
    private val device: Device2,
    private val ip: String,
    private val accessKey: String,
    private val region: String,
) {
    /**
     * Because the coroutine starts lazily, no request is sent until await(); the command-line
     * branch below either cancels it or awaits it.
     */
    suspend operator fun invoke(scope: CoroutineScope) = scope.async(start = CoroutineStart.LAZY) {
        device.executeHttp {
            device.homeService.batchReboot(
                ip,
                accessKey,
                deviceId,
                slot
            )
        }
    }.let { task ->
        val kit = BusinessKit
        run {
            // Reboot over the command line first; the API call is the fallback on timeout or failure.
            if (kit.isAdbRebootRequired(slot) && cmdline.isNotEmpty()) {
                // result stays null after a timeout or a non-cancellation exception, which routes
                // control to the API fallback.
                val result = try {
                    // Caps the command-line reboot at 5000 ms; past that, withTimeout throws
                    // TimeoutCancellationException, which is caught below.
                    withTimeout(5000L) {
                        ServiceLocator.getService(
                            IBrireRiaSdkServer::class.java
                        ).rebootOnCmdline(ip ?: "", accessKey ?: "", deviceId, cmdline, region.toIntOrNull() ?: 0)
                    }
                } catch (e: TimeoutCancellationException) {
                    ServiceLocator.logErrorMessage("ypm: restart(adb) timeout, deviceId:" + deviceId + ", fallback=api")
                    null
                } catch (e: Throwable) {
                    // Cancellation of the caller is rethrown so that it is not turned into a
                    // fallback API call.
                    if (e is CancellationException) {
                        throw e
                    }
                    ServiceLocator.logErrorMessage(
                        "ypm: restart(adb) exception: " + e.message + ", deviceId:" + deviceId + ", fallback=api"
                    )
                    null
                }
                if (result != null && result.isSuccess) {
                    ServiceLocator.logBusinessLdap("ypm: restart(adb) success, deviceId:" + deviceId)

                    // Only after a command-line success is a delayed task scheduled for this
                    // device id.
                    DelayedTaskScheduler.schedule(deviceId)
                    // The unstarted lazy API call would keep the caller's scope from completing.
                    task.cancel()

                    ApiSuccessResponse(Any())
                } else {
                    // A null result logs the reason as timeout/exception; a failed result logs its
                    // exception message.
                    val reason = result?.exceptionOrNull()?.message ?: "timeout/exception"
                    ServiceLocator.logErrorMessage("ypm: restart(adb) fail, deviceId:" + deviceId + ", reason:" + reason + ", fallback=api")
                    task.await().also {
                        ServiceLocator.logBusinessLdap("ypm: restart(fallback-api) result, deviceId:" + deviceId + ", result:[" + it.code + "-" + it.msg + "]")
                    }
                }
            } else {
                task.await().also {
                    ServiceLocator.logBusinessLdap("ypm: restart(api) result, deviceId:" + deviceId + ", result:[" + it.code + "-" + it.msg + "]")
                }
            }
        }
    }.also {
        // Runs for whichever response the branch produced: the synthetic success or the awaited
        // API response.
        ServiceLocator.logBusinessLdap(("restart >>> deviceId:" + deviceId) + ", result:[" + it.code + "-" + it.msg + "]")
    }
}
