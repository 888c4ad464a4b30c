/*
 * Loads one page of the user's devices, either as a plain list or filtered by a search string.
 * Both calls pass every argument unchanged to getMineApi inside executeHttp.
 */
package com.ld.mine.model

import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse
import base.BaseViewModel2

class MineDeviceModel : BaseViewModel2() {

    /**
     * current is the page number and size is the page length; null cardType and orderby are
     * forwarded as they are.
     */
    suspend fun getDeviceList(
        local: String?,
        uid: String?,
        token: String?,
        size: Int,
        current: Int,
        cardType: Int?,
        groupId: Int,
        orderby: String?
    ): ApiResponse<PhoneRsp> =
        executeHttp {
            getMineApi().getYunPhonelist(local, uid, token, size, current, cardType, groupId, orderby)
        }

    suspend fun searchDevice(
        uid: String?,
        token: String?,
        size: Int,
        current: Int,
        cardType: Int?,
        groupId: Int,
        search: String
    ): ApiResponse<PhoneRsp> =
        executeHttp {
            getMineApi().searchDevice(uid, token, size, current, cardType, groupId, search)
        }
}
