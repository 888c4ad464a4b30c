/*
 * Serves as the launchCatching completion callback: a failure relaunches the card-type query on
 * owner.scope, which calls back here with the count one higher. Success, or a failure at the
 * limit, logs the data and runs a SyncCleanupAction on the main thread.
 */
package app.wallet

import app.coroutine.launchCatching
import app.log.ServiceLocator
import app.sync.preview.SyncCleanupAction
import com.ld.comm.api.bean.LDResultWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Handles the enabled card-type query result, re-querying up to three times on failure
internal suspend fun fetchCardTypesResult(
    result: Result<Any>,
    retryCount: Int,
    owner: BalanceViewModel,
    userId: String,
    channel: String,
) {
    val isFail = result.isFailure
    // Counts 0, 1 and 2 retry; at 3 a failure falls through with null data.
    if (retryCount < 3 && isFail) {
        val retryCurrent = retryCount + 1
        ServiceLocator.logBusiness("ASSETS aboutDevice fail, retry(cur:$retryCurrent)")
        launchCatching(owner.scope, { owner.endpointRegistry.obtainDeviceApi().queryUserEnableCardTypeList(userId, channel) }, { r -> fetchCardTypesResult(r, retryCurrent, owner, userId, channel) })
        return
    }
    val data = if (isFail) null else (result.getOrNull() as LDResultWrapper<List<*>?>?)?.data
    ServiceLocator.logBusiness("user:$userId enable card-type:$data")
    val action = SyncCleanupAction(data, 1)
    withContext(Dispatchers.Main.immediate) { action.invoke() }
}
