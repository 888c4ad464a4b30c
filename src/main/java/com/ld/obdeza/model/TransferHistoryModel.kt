/*
 * Fetches one page of transfer history through a suspend request wrapped in executeHttp and
 * returns its ApiResponse.
 */
package com.ld.obdeza.model

import com.ld.common.bean.TransferHistoryRsp
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel

class TransferHistoryModel : BaseHomeModel() {
    suspend fun getTransferHistory(
        uid: String,
        token: String,
        current: Int,
        size: Int
    ): ApiResponse<TransferHistoryRsp> {
        return executeHttp {
            // The arguments are named, so current and size are listed here in a different order
            // from the signature without being swapped.
            apiService.getTransferHistory(
                uid = uid,
                token = token,
                current = current,
                size = size
            )
        }
    }
}
