/*
 * Defers one reboot request: invoking this suspend lambda passes the captured device id, ip,
 * access key and slot to batchReboot.
 */
package app.phone

import com.ld.network.entity.ApiResponse

class ApiRebootLambda(
    private val owner: DeviceOperationRepository,
    private val deviceId: String?,
    private val ip: String?,
    private val accessKey: String,
    private val slot: Int,
) : suspend () -> ApiResponse<Any> {

    override suspend fun invoke(): ApiResponse<Any> = owner.homeService.batchReboot(deviceId, ip, accessKey, slot)
}
