/*
 * Loads the phone list shown when picking devices to authorize, through one suspend request
 * wrapped in executeHttp.
 */
package com.ld.obdeza.model

import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel

class SelectAuthorizeDeviceModel : BaseHomeModel() {
    suspend fun getAuthorizeDeviceList(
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
            // parameters; cardType is non-null here.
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
