/*
 * Defers one homeService.batchReboot call as a suspend lambda that takes no arguments.
 */
package app.phone

import com.ld.network.entity.ApiResponse

class BatchRebootSuspend(private val count: Int, private val holder: DeviceCommands, private val first: String, private val second: String, private val third: String) : suspend () -> ApiResponse<Any> {
    /**
     * Count comes first in the constructor but last in the call.
     */
    override suspend fun invoke(): ApiResponse<Any> = holder.homeService.batchReboot(first, second, third, count)
}
