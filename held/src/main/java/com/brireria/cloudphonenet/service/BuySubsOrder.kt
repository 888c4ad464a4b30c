/*
 * Places a device purchase for the chosen price entry through the device API, using the current
 * session's uid and token.
 */
package com.brireria.cloudphonenet.service

import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.common.server.ServerManager
import session.UserSession

suspend fun buySubsOrder(bean: ObdeZaPriceBean): LDResultWrapper<ObdeZaPayBean> {
    // The price id goes as a string, then a fixed 1, then the entry's area.
    return ServerManager.instance().obtainDeviceApi().buyDevice(
        UserSession.instance().uid, UserSession.instance().token,
        bean.id.toString(), 1, bean.area
    )
}
