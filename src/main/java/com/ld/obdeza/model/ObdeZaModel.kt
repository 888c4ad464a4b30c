/*
 * Wraps the device-list, reboot and adb-command endpoints of apiService in executeHttp, so each
 * method returns an ApiResponse. The list and command methods are single requests. Restart chooses
 * between a command-line reboot through the IBrireRiaSdkServer service and the batchReboot API,
 * and keeps the API call as a lazily started fallback.
 */
package com.ld.obdeza.model

import com.ld.common.bean.PhoneRsp
import com.ld.common.server.IBrireRiaSdkServer
import com.ld.common.server.ServerManager
import com.ld.common.utils.BusinessKit
import com.ld.network.entity.ApiResponse
import com.ld.network.entity.ApiSuccessResponse
import com.ld.obdeza.base.BaseHomeModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ObdeZaModel : BaseHomeModel() {

    suspend fun getObdeZa(
        url: String,
        uid: String,
        token: String,
        size: Int,
        current: Int,
        groupId: Int,
    ): ApiResponse<PhoneRsp> {
        // The list is requested with cardType fixed at 0 and orderby at 1, so only paging and the
        // group vary per call.
        return executeHttp {
            this.apiService.getYunPhonelist(
                url, uid, token, size, current,
                cardType = 0, groupId = groupId, orderby = 1
            )
        }
    }

    suspend fun restart(
        uid: String?,
        token: String?,
        ip: String,
        port: String,
        deviceId: String,
        type: Int,
        deviceInfo: PhoneRsp.RecordsBean?
    ): ApiResponse<Any> {
        // The lazy async child belongs to this scope, so withContext returns only after that child
        // completes or is cancelled. The last expression of the chosen branch becomes the result.
        return withContext(Dispatchers.Main.immediate) {
            // Only started when awaited: used directly, or as fallback when the adb reboot fails
            val restartApiRequest = async(start = CoroutineStart.LAZY) {
                executeHttp {
                    this@ObdeZaModel.apiService.batchReboot(uid, token, deviceId, type)
                }
            }

            // Devices this check rejects go straight to the API. Accepted devices try the
            // command-line reboot first.
            val isBdYunDevice = BusinessKit.instance.isBdYunDevice(deviceInfo)
            if (!isBdYunDevice) {
                val restartResponse = restartApiRequest.await()
                ServerManager.log("ypm: restart(api) :" + restartResponse.isSuccess())
                ServerManager.log("restart >>> deviceId:${deviceId}, result:[${restartResponse.code}-${restartResponse.msg}]")
                restartResponse
            } else {
                // adb方式重启 or api方式重启
                val sdkResponse =
                    ServerManager.getService(IBrireRiaSdkServer::class.java)
                        .rebootOnCmdline(uid ?: "", token ?: "", deviceId, ip, port.toIntOrNull() ?: 0)

                // A null SDK response counts as a failure, the same as isSuccess being false, and
                // both fall back to the API request.
                if (sdkResponse?.isSuccess == true) {
                    ServerManager.log("ypm: restart(adb) success")
                    // The unstarted lazy request would keep this block from completing.
                    restartApiRequest.cancel()
                    ApiSuccessResponse(Any())
                } else {
                    ServerManager.log("ypm: restart(adb-api) success")
                    restartApiRequest.await()
                }
            }
        }
    }

    suspend fun getObdeZaList(
        uid: String?,
        token: String?,
        size: Int,
        current: Int,
        type: Int?,
        groupId: Int,
    ): ApiResponse<PhoneRsp> {
        // type is passed through unchanged, even when it is null.
        return executeHttp { this.apiService.getYunPhonelist(uid, token, size, current, type, groupId) }
    }

    suspend fun startIPService(
        uid: String?,
        token: String?,
        command: String,
        content: String,
        deviceIds: String
    ): ApiResponse<List<String>> {
        return executeHttp { this.apiService.runADBCommand(uid, token, command, content, deviceIds) }
    }
}
