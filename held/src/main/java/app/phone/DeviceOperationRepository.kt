package app.phone

import app.log.ServiceLocator
import app.timer2.TimerTaskModel
import com.ld.network.entity.ApiResponse

class DeviceOperationRepository : TimerTaskModel() {

    /** 切换root权限 */
    suspend fun switchRoot(appId: String?, token: String?, devices: String, toChange: Int): ApiResponse {
        // The result is logged with its code and message before it is returned, whether the call
        // succeeded or failed.
        return executeHttp({
            homeService.switchRoot(appId, token, devices, toChange)
        }).also {
            ServiceLocator.logBusinessLdap("switchRoot, devices:$devices, toChange:$toChange, result:[${it.code}-${it.msg}]")
        }
    }

    /** 批量重启云手机 */
    suspend fun batchReboot(equipIds: String?, memberId: String?, devices: String, toChange: Int): ApiResponse {
        // The log line shows the devices and the result, but not toChange.
        return executeHttp(ApiRebootLambda(this, equipIds, memberId, devices, toChange)).also {
            ServiceLocator.logBusinessLdap("batchReboot>>> devices:$devices, result:[${it.code}-${it.msg}]")
        }
    }

    /** 批量重置云手机 */
    suspend fun batchReset(appId: String?, token: String?, deviceIds: String, clearModel: Int): ApiResponse {
        // The log line shows the device ids and the result, but not clearModel.
        return executeHttp(BatchResetLambda(this, appId, token, deviceIds, clearModel)).also {
            ServiceLocator.logBusinessLdap("batchReset>>> devices:$deviceIds, result:[${it.code}-${it.msg}]")
        }
    }
}
