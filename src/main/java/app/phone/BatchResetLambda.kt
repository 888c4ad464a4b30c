package app.phone

import app.timer2.TimerTaskModel
import com.ld.network.entity.ApiResponse

/**
 * Resets the given devices through the home service; clearModel is sent as the card type
 * field of the reset call.
 */
class BatchResetLambda(
    private val owner: TimerTaskModel,
    private val appId: String?,
    private val token: String?,
    private val deviceIds: String,
    private val clearModel: Int,
) : suspend () -> ApiResponse<Any> {

    override suspend fun invoke(): ApiResponse<Any> =
        owner.homeService.batchReset(appId, token, deviceIds, clearModel)
}
