/*
 * Logs a list result and, on success, saves its data list through the device server.
 */
package com.ld.obdeza.viewmodel

import com.ld.common.server.IDeviceServer
import com.ld.common.server.ServerManager
import com.ld.network.entity.ApiResponse

suspend fun HomeViewModel.logObdeZaListResult(result: Result<Any?>) {
    // The value must be an ApiResponse or null, or the cast throws; a failure logs null data.
    ServerManager.log(msg = "结果: ${result.isSuccess}, 数据:${(result.getOrNull() as ApiResponse<*>?)?.data as List<*>?}")
    if (result.isSuccess) {
        ServerManager.getServer(IDeviceServer::class.java)
            .saveRemoteOwnerType((result.getOrNull() as ApiResponse<*>?)?.data as List<Nothing>?)
    }
}
