/*
 * Logs the result of an owner-type request, with its success flag and data, and on success hands
 * its SetOwnerRsp list to the device server to save.
 */
package app.devicelist

import app.log.ServiceLocator
import com.ld.common.server.IDeviceServer
import com.ld.network.entity.ApiResponse

class OwnerTypeSaver(
    private val result: Result<Any?>,
) {
    internal fun save() {
        ServiceLocator.logBusinessLinkError(null, "结果: ${result.isSuccess}, 数据:${
                result.getOrNull()
                    ?.let {
                        it as ApiResponse<List<SetOwnerRsp>>
                    }?.data?.toString()
            }"
        )
        // On failure only the log is written; a success with null data passes null to
        // saveRemoteOwnerType.
        if (result.isSuccess) {
            ServiceLocator.getService(IDeviceServer::class.java)
                .saveRemoteOwnerType(
                    result.getOrNull()?.let { it as ApiResponse<List<SetOwnerRsp>> }?.data
                )
        }
    }
}
