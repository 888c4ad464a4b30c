/*
 * Fetches the price order package list through the shared ServerManager device API, returning the
 * wrapped server response directly.
 */
package com.brireria.cloudphonenet.service

import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.PackageBaseBean
import com.ld.common.server.ServerManager

suspend fun fetchPriceOrderList(): LDResultWrapper<List<PackageBaseBean>> {
    return ServerManager.getInstance()
        .obtainDeviceApi()
        .queryPriceOrderList()
}
