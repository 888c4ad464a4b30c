package app.phone

class ApiRebootLambda(
    private val owner: DeviceOperationRepository,
    private val deviceId: String,
    private val ip: String,
    private val accessKey: String,
    private val slot: Int,
) {

    /**
     * Arguments are passed as deviceId, ip, accessKey, slot, an order unlike the batchReboot call
     * in RestartDeviceJob.
     */
    suspend operator fun invoke(): Any = owner.homeService.batchReboot(deviceId, ip, accessKey, slot)
}
