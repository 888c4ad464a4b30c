/*
 * Sends a device transfer to a buyer through apiService.transferDevice inside executeHttp.
 */
package com.ld.obdeza.model

import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel

class DeviceTransferModel : BaseHomeModel() {

    // 转给他人
    suspend fun transferDevice(
        uid: String?, token: String?,
        deviceIds: String, buyer: String, tradePwd: String
    ): ApiResponse<String> {
        // Unlike the other models' calls, this one passes false to executeHttp.
        return executeHttp(false) {
            apiService.transferDevice(uid, token, deviceIds, buyer, tradePwd)
        }
    }
}
