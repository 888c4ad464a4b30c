/*
 * Sends a device-lending request by passing all five arguments unchanged to apiService.lend inside
 * the inherited executeHttp call.
 */
package com.ld.obdeza.model

import com.ld.obdeza.base.BaseHomeModel

class ObdeZaAuthorizeModel : BaseHomeModel() {

    suspend fun lendDevice(
        uid: String?,
        token: String?,
        deviceIds: String,
        borrower: String,
        hours: String
    ) = executeHttp(false) {
        apiService.lend(
            uid, token, deviceIds, borrower, hours
        )
    }

}
