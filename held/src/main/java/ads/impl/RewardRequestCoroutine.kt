/*
 * Asks the server for a new-user reward through the repository's HTTP wrapper. It then switches to
 * the main thread, runs onDone, and passes the reward value to the callback.
 */
package ads.impl

import app.log.logMock
import com.blankj.utilcode.util.DeviceUtils
import com.brireria.cloudphonenet.net.ApiMainService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RewardRequestCoroutine(
    private val repository: ConfigServerImpl,
    private val onDone: () -> Unit,
    private val callback: NewUserRewardResultHandler,
) {
    suspend fun requestReward() {
        val response =
            repository.executeHttp(failOnReport = false) {
                (repository.apiMainService.value as ApiMainService).getNewUserReward(
                    getUid(), getToken(), DeviceUtils.getAndroidID()
                )
            }

        withContext(Dispatchers.Main) {
            onDone()
            logMock("receive-result: $response")
            // A missing data or value becomes 0, so the callback still runs when no reward came
            // back.
            callback(response.data?.value ?: 0)
        }
    }
}
