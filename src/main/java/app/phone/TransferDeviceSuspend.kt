/*
 * Defers one homeService.transferDevice call as a suspend lambda returning ApiResponse<String>;
 * only the fifth string may be null.
 */
package app.phone

import com.ld.network.entity.ApiResponse

class TransferDeviceSuspend(private val holder: DeviceTransferFormModel, private val first: String, private val second: String, private val third: String, private val fourth: String, private val fifth: String?) : suspend () -> ApiResponse<String> {
    override suspend fun invoke(): ApiResponse<String> = holder.homeService.transferDevice(first, second, third, fourth, fifth)
}
