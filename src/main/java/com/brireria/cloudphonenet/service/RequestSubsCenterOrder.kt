/*
 * Asks the device API for a center order tied to an earlier purchase result, such as the wrapper
 * buySubsOrder returns.
 */
package com.brireria.cloudphonenet.service

import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.SubsCenterOrderBean
import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.common.server.ServerManager
import session.UserSession

suspend fun requestSubsCenterOrder(wrapper: LDResultWrapper<ObdeZaPayBean>): LDResultWrapper<SubsCenterOrderBean> {
    // When the purchase wrapper has no data, a null id is sent.
    return ServerManager.instance().obtainDeviceApi()
        .requestCenterOrder(UserSession.instance().uid, UserSession.instance().token, wrapper.data?.id)
}
