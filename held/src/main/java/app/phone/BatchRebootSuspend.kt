package app.phone

class BatchRebootSuspend(private val count: Int, private val holder: DeviceCommands, private val first: String, private val second: String, private val third: String) {
    /**
     * count comes first in the constructor but is passed last here.
     */
    suspend fun call() = holder.homeService.batchReboot(first, second, third, count)
}
