/*
 * Restarts one device and reports true or false to the callback. The API restart is prepared
 * lazily. When the card type requires an ADB reboot and the device has a public IP, a command-line
 * reboot is tried first with a five-second limit, and the API call runs only if that attempt
 * fails, times out or throws. A successful command-line reboot schedules a delayed task for the
 * device and cancels the unstarted API call.
 */
package app.devicelist

import app.log.ServiceLocator
import app.phone.DeviceCommands
import app.util.BusinessKit
import app.util.DelayedTaskScheduler
import app.callbacks2.SyncOperationResultCallback
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.IBrireRiaSdkServer
import com.ld.network.entity.ApiResponse
import com.ld.network.entity.ApiSuccessResponse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeout
import login.LoginManager2

class RestartAdbCoroutine(
    private val bean: PhoneRsp.RecordsBean,
    private val callback: SyncOperationResultCallback,
    private val viewModel: PhoneListViewModel2,
) {

    class QueryRestartApiCoroutine(
        private val viewModel: PhoneListViewModel2,
        private val uid: String,
        private val token: String,
        private val deviceId: String,
        private val bean: PhoneRsp.RecordsBean,
    ) {
        suspend operator fun invoke(): ApiResponse<*>? {
            // A null phone list value yields null, which the caller counts as failure.
            val commands = viewModel.phoneList.value as DeviceCommands? ?: return null
            return commands.restartDevice(uid, token, deviceId, bean.cardType)
        }
    }

    class RebootOnCmdlineCoroutine(
        private val uid: String,
        private val token: String,
        private val deviceId: String,
        private val bean: PhoneRsp.RecordsBean,
    ) {
        suspend operator fun invoke(): Result<Any> {
            val service = ServiceLocator.getService(IBrireRiaSdkServer::class.java)
            val ip = bean.publicIp ?: ""
            // A missing or non-numeric port becomes 0, and a missing IP becomes an empty string.
            val port = bean.accessPort?.toIntOrNull() ?: 0
            return service.rebootOnCmdline(uid, token, deviceId, ip, port)
        }
    }

    suspend operator fun CoroutineScope.invoke() {
        val uid = LoginManager2.getInstance().uid
        val token = LoginManager2.getInstance().token
        val deviceId = bean.deviceId.toString()

        // LAZY start means no request is sent until await, so cancelling it first means it never
        // runs.
        val apiDeferred = async(start = CoroutineStart.LAZY) {
            QueryRestartApiCoroutine(viewModel, uid, token, deviceId, bean).invoke()
        }

        val rimsFiedRestart = BusinessKit.isAdbRebootRequired(bean.cardType)
        val hasIp = !bean.publicIp.isNullOrEmpty()
        // Without an ADB requirement or a public IP, the API result alone decides, and a null or
        // unsuccessful response gives false.
        if (!rimsFiedRestart || !hasIp) {
            callback(apiDeferred.await()?.isSuccess == true)
            return
        }

        val adbResult = try {
            withTimeout(5_000L) {
                RebootOnCmdlineCoroutine(uid, token, deviceId, bean).invoke()
            }
        } catch (e: TimeoutCancellationException) {
            ServiceLocator.logErrorMessage("sync restart(adb) timeout, deviceId:$deviceId, fallback=api")
            null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            ServiceLocator.logErrorMessage("sync restart(adb) exception: ${e.message}, deviceId:$deviceId")
            null
        }

        val apiResponse: ApiResponse<*>? = if (adbResult?.isSuccess == true) {
            DelayedTaskScheduler.schedule(deviceId)
            apiDeferred.cancel()
            ApiSuccessResponse(Any())
        } else {
            apiDeferred.await()
        }
        callback(apiResponse?.isSuccess == true)
    }
}
