/*
 * Loads the current user's locally stored devices of one card type and keeps only those whose area
 * equals the given area's server type.
 */
package com.ld.obdeza.viewmodel

import com.ld.common.bean.PhoneRsp
import com.ld.common.delegate.ServerAreaType
import session.UserSession

private class OwnedDeviceListLoader(
    private val model: ObdeZaNewViewModel,
    private val realType: Int,
    private val area: ServerAreaType?,
) {
    suspend operator fun invoke(): List<PhoneRsp.RecordsBean>? {
        // A failing query yields null instead of throwing, and with a null area only devices whose
        // area is null remain.
        return model.runCatching {
            repository.queryLocalDeviceWithType(UserSession.getCurrentUser().uid, realType)
        }.getOrNull()?.filter {
            it.area == area?.serverType
        }
    }
}
