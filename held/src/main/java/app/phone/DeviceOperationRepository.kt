package app.phone

import app.log.ServiceLocator
import app.timer2.TimerTaskModel
import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse

class DeviceOperationRepository : TimerTaskModel() {

    /** 切换root权限 */
    suspend fun switchRoot(appId: String?, token: String?, devices: String, toChange: Int): ApiResponse<Any> {
        // The result is logged with its code and message before it is returned, whether the call
        // succeeded or failed.
        return executeHttp(false, true) {
            homeService.switchRoot(appId, token, devices, toChange)
        }.also {
            ServiceLocator.logBusinessLdap("switchRoot, devices:$devices, toChange:$toChange, result:[${it.code}-${it.msg}]")
        }
    }

    /** 分页获取云手机列表，每页 1000 台，按机型与分组过滤 */
    suspend fun getObdeZaListPage(
        uid: String?,
        token: String?,
        pageNo: Int,
        type: Int,
        sortType: Int,
        orderBy: String?
    ): ApiResponse<PhoneRsp> {
        return executeHttp(false, true) {
            homeService.getYunPhonelist(uid, token, 1000, pageNo, type, sortType, orderBy)
        }
    }

    /** 批量重启云手机 */
    suspend fun batchReboot(equipIds: String?, memberId: String?, devices: String, toChange: Int): ApiResponse<Any> {
        // The log line shows the devices and the result, but not toChange.
        return executeHttp(false, true, ApiRebootLambda(this, equipIds, memberId, devices, toChange)).also {
            ServiceLocator.logBusinessLdap("batchReboot>>> devices:$devices, result:[${it.code}-${it.msg}]")
        }
    }

    /** 批量重置云手机 */
    suspend fun batchReset(appId: String?, token: String?, deviceIds: String, clearModel: Int): ApiResponse<Any> {
        // The log line shows the device ids and the result, but not clearModel.
        return executeHttp(false, true) { this@DeviceOperationRepository(appId, token, deviceIds, clearModel) }.also {
            ServiceLocator.logBusinessLdap("batchReset>>> devices:$deviceIds, result:[${it.code}-${it.msg}]")
        }
    }
}
