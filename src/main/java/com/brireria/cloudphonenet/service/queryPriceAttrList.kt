/*
 * Queries the price attribute list through the ServerManager device API and returns the wrapped
 * response unchanged.
 */
package com.brireria.cloudphonenet.service

import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.PriceAttrBean
import com.ld.common.server.ServerManager

suspend fun queryPriceAttrList(): LDResultWrapper<List<PriceAttrBean>> {
    return ServerManager.getInstance().obtainDeviceApi().queryPriceAttr()
}
