/*
 * Logs an owner-type request's outcome and, when it succeeded, passes its list to the device
 * server to save.
 */
package app.devicelist

import com.ld.common.server.IDeviceServer
import com.ld.network.entity.ApiResponse
import app.log.ServiceLocator

fun saveOwnerType(result: Result<ApiResponse<List<RemoteOwnerTypeBin>>?>) {
    ServiceLocator.logWithTag(null, "结果: ${result.isSuccess}, 数据:${result.getOrNull()?.data.toString()}")
    // A success whose response is null still passes null on.
    if (result.isSuccess) {
        (ServiceLocator.runConstructor(IDeviceServer::class.java) as IDeviceServer).saveRemoteOwnerType(result.getOrNull()?.data)
    }
}
