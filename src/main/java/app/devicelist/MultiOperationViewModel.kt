/*
 * Drives batch operations on a device list. Loading is paged, and each loaded device gets a
 * root-status check before the page is published. It also covers batch reboot through a worker,
 * batch reset, and a static filter for one card type. Results reach observers through the LiveData
 * fields. pageNumber persists between loadDevices calls, so paging depends on the order of
 * successful loads. rebootByAdb handles a single device, and callers pass it a shared semaphore to
 * cap how many run at once.
 */
package app.devicelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.device.DeviceApiConfig
import app.log.ServiceLocator
import app.phone.DeviceOperationRepository
import app.util.DelayedTaskScheduler
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.DeviceOrderBy
import com.ld.common.bean.DeviceOrderByUtils
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.IBrireRiaSdkServer
import com.ld.network.entity.ApiFailedResponse
import com.ld.network.entity.ApiResponse
import com.ld.network.entity.ApiSuccessResponse
import com.ld.network.observer.StateLiveData2
import login.LoginManager2
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import java.util.concurrent.CancellationException

class MultiOperationViewModel : BaseViewModel<DeviceOperationRepository>() {

    /**
     * Receives every page response, including failed ones, and null when mModel is null.
     */
    val devicesResult = StateLiveData2<PhoneRsp>()
    val restartResult = StateLiveData2<Any>()
    val resetResult = StateLiveData2<Any>()
    val rootSwitchResult = MutableLiveData<SwitchResult>()
    var page: Int? = 0
    // 0 switches root off, 1 switches it on
    var rootMode = 0
    var orderBy = DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC
    /**
     * This is the last page that loaded successfully. It starts at 1, so the first non-refresh
     * load requests page 2.
     */
    private var pageNumber = 1

    // Reboots one device over adb while holding a permit of the given semaphore
    suspend fun rebootByAdb(
        semaphore: Semaphore,
        uid: String,
        token: String,
        bean: PhoneRsp.RecordsBean
    ): ApiResponse<Any> {
        val deviceId = bean.deviceId.toString()
        val result = try {
            // The permit is held for the whole call, and the 5-second timeout starts only after
            // the permit is acquired. The semaphore's permit count therefore caps how many reboots
            // run at the same time.
            semaphore.withPermit {
                withTimeout(5000L) {
                    ServiceLocator.getService(IBrireRiaSdkServer::class.java).rebootOnCmdline(uid, token, deviceId, bean.publicIp ?: "", bean.accessPort?.toIntOrNull() ?: 0)
                }
            }
        } catch (e: TimeoutCancellationException) {
            ServiceLocator.logError(msg = "batch-reboot(adb) timeout, deviceId:$deviceId")
            null
        } catch (e: Throwable) {
            // Any other cancellation is rethrown so the caller's coroutine can still be cancelled.
            if (e is CancellationException) throw e
            ServiceLocator.logError(msg = "batch-reboot(adb) exception: ${e.message}, deviceId:$deviceId")
            null
        }
        // On success, a delayed task is scheduled keyed by deviceId. On failure, the reason is the
        // result's exception message, or "timeout/exception" when the call threw or timed out and
        // result is null.
        return if (result != null && result.isSuccess) {
            ServiceLocator.logInfo("batch-reboot(adb) success, deviceId:$deviceId")
            DelayedTaskScheduler.schedule(deviceId)
            ApiSuccessResponse(Any())
        } else {
            val message = result?.exceptionOrNull()?.message ?: "timeout/exception"
            ServiceLocator.logError(msg = "batch-reboot(adb) fail, deviceId:$deviceId, reason:$message")
            ApiFailedResponse(-1, message, null)
        }
    }

    fun loadDevices(type: Int, sortType: Int, pageup: Boolean) {
        // Refreshing requests page 1. Any other call requests the next page, which is kept once it loads.
        val requestPage = if (pageup) 1 else pageNumber + 1
        viewModelScope.launch {
            val list = mModel?.getObdeZaListPage(
                LoginManager2.instance.uid,
                LoginManager2.instance.token,
                requestPage,
                type,
                sortType,
                DeviceOrderByUtils.getDeviceOrderBy(orderBy)
            )
            if (list is ApiSuccessResponse<*>) {
                pageNumber = requestPage
            }
            val records = list?.data?.records
            if (!records.isNullOrEmpty()) {
                records.map {
                    // All records are checked in parallel, each with its own 3-second limit.
                    // awaitAll waits for every check before the page is published. A timeout or
                    // error on one device is caught and logged, and that device keeps its
                    // server-supplied root value.
                    async {
                        // 等待最多3秒
                        try {
                            withTimeout(3 * 1000L) {
                                val checkRoot = ServiceLocator.getService(IBrireRiaSdkServer::class.java)
                                    .checkRootStatus(viewModelScope, it)
                                ServiceLocator.logInfo("check-root>>>${it.deviceId}, a-status:$checkRoot, h-old:${it.root}")
                                if (checkRoot != null) {
                                    // A known status overwrites the server value as 1 for true and
                                    // 0 for false. A null status leaves the server value
                                    // unchanged.
                                    it.root = if (checkRoot) 1 else 0
                                } else {
                                    ServiceLocator.logInfo("${it.deviceId} check-root timeout!")
                                }
                            }
                        } catch (e:Throwable) {
                            ServiceLocator.logError(msg = "${it.deviceId} check-root err:${e.message}")
                        }
                    }
                }.awaitAll()
            }
            ServiceLocator.logInfo("batch, setList.")
            // The response is published even when it failed or is null.
            devicesResult.setValue(list)
        }
    }

    /** 批量重启所选设备：结果经 [BatchRebootWorker] 写入 restartResult */
    suspend fun performBatchReboot(records: Set<PhoneRsp.RecordsBean>, mode: Int) {
        BatchRebootWorker(records, this, mode).run()
    }

    /** 批量重置：deviceIds 为逗号分隔的设备 id，结果写入 resetResult */
    suspend fun forwardRequest(deviceIds: String, cardType: Int) {
        // Posts null when mModel is null.
        resetResult.setValue(
            mModel?.batchReset(LoginManager2.instance.uid, LoginManager2.instance.token, deviceIds, cardType)
        )
    }

    companion object {
        @JvmStatic
        fun filterRecords(defaultTypeMode: Int, records: MutableList<PhoneRsp.RecordsBean>?): MutableList<PhoneRsp.RecordsBean>? {
            // In high mode, records with cardType 101 are dropped and a new list is returned. In
            // every other case, the same list instance, or null, is returned unchanged.
            if (defaultTypeMode == DeviceApiConfig.modeHigh && records != null) {
                return records.filter { it.cardType != 101 }.toMutableList()
            }
            return records
        }
    }


}
