/*
 * Calls getSignReward on the welfare API; a null taskId or rewardId throws NullPointerException.
 */
package app.callback

import com.ld.welfare.WelfareApi
import com.ld.welfare.WelfareViewModel

@Suppress("NOTHING_TO_INLINE")
suspend inline fun WelfareViewModel.signRewardRequest(taskId: String?, rewardId: String?) =
    (welfareApi.value as WelfareApi).getSignReward(taskId!!, rewardId!!)
