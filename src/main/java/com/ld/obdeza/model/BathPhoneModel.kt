/*
 * Wraps the phone-list and group endpoints of apiService for coroutine callers. Each suspend
 * method passes uid, token and its own arguments unchanged to one apiService call inside the
 * inherited executeHttp block, then returns that block's ApiResponse. No state is kept, so the
 * calls can come in any order.
 */
package com.ld.obdeza.model

import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel

class BathPhoneModel : BaseHomeModel() {

    /**
     * Fetches one page through getYunPhonelist, and cardType may be null, in which case it is
     * forwarded as null.
     */
    suspend fun getObdeZa(
        uid: String,
        token: String,
        size: Int,
        current: Int,
        cardType: Int?,
        groupId: Int
    ): ApiResponse<PhoneRsp> {
        return executeHttp {
            apiService.getYunPhonelist(
                uid, token, size, current, cardType, groupId
            )
        }
    }


    suspend fun groupSave(
        uid: String,
        token: String,
        groupName: String,
        id: Int,
    ): ApiResponse<Any> {
        return executeHttp {
            apiService.groupSave(uid, token, groupName, id)
        }
    }

    suspend fun groupDelete(
        uid: String,
        token: String,
        groupId: Int
    ): ApiResponse<Any> {
        return executeHttp {
            apiService.groupDelete(uid, token, groupId)
        }
    }

    suspend fun groupYunDevices(
        uid: String,
        token: String,
        deviceIds: String,
        groupId: Int
    ): ApiResponse<Any> {
        return executeHttp {
            apiService.groupYunDevices(uid, token, deviceIds, groupId)
        }
    }
}
