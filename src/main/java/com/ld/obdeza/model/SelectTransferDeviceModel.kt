/*
 * Loads the phone list shown when picking devices to transfer, through one suspend request wrapped
 * in executeHttp.
 */
package com.ld.obdeza.model

import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel

class SelectTransferDeviceModel : BaseHomeModel() {
    suspend fun getTransferDeviceList(
        uid: String?,
        token: String?,
        size: Int,
        current: Int,
        cardType: Int,
        groupId: Int,
        orderby: String?
    ): ApiResponse<PhoneRsp> {
        return executeHttp {
            // The arguments are positional, so their order must match getYunPhonelist's
            // parameters; current and size are passed on unchecked.
            apiService.getYunPhonelist(
                uid,
                token,
                size,
                current,
                cardType,
                groupId,
                orderby
            )
        }
    }
}
