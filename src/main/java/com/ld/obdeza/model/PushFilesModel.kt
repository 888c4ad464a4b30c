/*
 * Fetches one page of the device list through the inherited executeHttp and apiService, returning
 * the ApiResponse unchanged.
 */
package com.ld.obdeza.model

import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel

class PushFilesModel : BaseHomeModel() {

    suspend fun getObdeZaList(
        url: String,
        uid: String?,
        token: String?,
        size: Int,
        current: Int,
        cardType: Int,
        groupId: Int
    ): ApiResponse<PhoneRsp> {
        // The final argument is always null here.
        return executeHttp { apiService.getYunPhonelist(url, uid, token, size, current, cardType, groupId, null) }
    }
}
