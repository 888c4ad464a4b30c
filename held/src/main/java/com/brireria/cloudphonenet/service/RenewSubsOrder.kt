/*
 * Requests renewal of an existing device for the chosen price entry. It sends the session's uid
 * and token, the price id as a string, and the device id.
 */
package com.brireria.cloudphonenet.service

import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.common.server.ServerManager
import session.UserSession

suspend fun renewSubsOrder(bean: ObdeZaPriceBean, deviceId: String): LDResultWrapper<ObdeZaPayBean> {
    // The argument after deviceId is sent as null, and the area comes from the price entry.
    return ServerManager.instance().obtainDeviceApi().renewDevices(
        UserSession.instance().uid, UserSession.instance().token,
        bean.id.toString(), deviceId, null, bean.area
    )
}
