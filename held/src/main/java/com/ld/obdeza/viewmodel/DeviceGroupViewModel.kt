/*
 * Fetches one page of a device group's phones from the given URL, passing the session's uid and
 * token.
 */
package com.ld.obdeza.viewmodel

import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.model.ObdeZaModel
import session.UserSession

class DeviceGroupViewModel : BaseViewModel<ObdeZaModel>() {
    suspend fun fetchPhoneGroup(
        url: String,
        groupId: Int,
        current: Int
    ): ApiResponse<PhoneRsp>? {
        // The page size is fixed at 1000, and null is returned when getModel() gives null.
        return getModel()?.getObdeZaByUrl(
            url,
            UserSession.getInstance().uid,
            UserSession.getInstance().token,
            1000,
            current,
            groupId
        )
    }
}
