/*
 * Converts a reward-claim Result through ResponseMapper and publishes it by assigning
 * receiveRewardResult on the view model.
 */
package app.callback

import app.util.ResponseMapper
import com.ld.welfare.WelfareViewModel
import com.ld.welfare.bean.ReceiveRewardBean

@Suppress("NOTHING_TO_INLINE")
suspend inline fun WelfareViewModel.rewardResultUpdater(result: Result<ReceiveRewardBean>) {
    receiveRewardResult.value = ResponseMapper.toHttpResult(result)
}
