/*
 * Requests the center order for a renewal purchase, such as the wrapper renewSubsOrder returns. It
 * uses the same requestCenterOrder call as new subscriptions.
 */
package com.brireria.cloudphonenet.service

import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.SubsCenterOrderBean
import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.common.server.ServerManager
import session.UserSession

suspend fun requestSubsRenewCenterOrder(
    wrapper: LDResultWrapper<ObdeZaPayBean>
): LDResultWrapper<SubsCenterOrderBean> {
    // A purchase wrapper without data sends a null id to the API.
    return ServerManager.instance().obtainDeviceApi()
        .requestCenterOrder(
            UserSession.instance().uid,
            UserSession.instance().token,
            wrapper.data?.id
        )
}
