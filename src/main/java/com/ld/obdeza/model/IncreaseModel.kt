/*
 * Extends several devices at once by passing the id array and hours unchanged to
 * apiService.increaseTime inside executeHttp.
 */
package com.ld.obdeza.model

import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel

class IncreaseModel : BaseHomeModel() {

    // 批量延长
    suspend fun increaseModel(
        uid: String?,
        token: String?,
        deviceIds: Array<Int>,
        hours: Int,
    ): ApiResponse<Any> {
        return executeHttp {
            apiService.increaseTime(uid, token, deviceIds, hours)
        }
    }
}
