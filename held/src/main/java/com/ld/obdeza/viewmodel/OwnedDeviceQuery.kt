/*
 * Returns the current user's locally stored devices of the companion card type straight from the
 * repository, unfiltered, and any query exception reaches the caller.
 */
package com.ld.obdeza.viewmodel

import com.ld.common.bean.PhoneRsp
import session.UserSession

private class OwnedDeviceQuery(
    private val model: ObdeZaNewViewModel,
    private val companionCardType: Int
) {
    suspend operator fun invoke(): List<PhoneRsp.RecordsBean>? {
        return model.repository.queryLocalDeviceWithType(
            UserSession.getCurrentUser().uid,
            companionCardType
        )
    }
}
