/*
 * Suspend function object that asks the view model's welfare API to exchange rewardId, sending the
 * logged-in uid and token and the current epoch milliseconds.
 */
package app.config2

import login.LoginManager2
import java.util.Calendar
import java.util.Locale

class KocRewardLambda(private val viewModel: KocExchangeViewModel, private val rewardId: String) :
    suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val uid = LoginManager2.getInstance().uid
        val token = LoginManager2.getInstance().token

        val timestamp = Calendar.getInstance(Locale.CHINA).timeInMillis
        // The !! on uid and token throws NullPointerException when either is null.
        return viewModel.welfareApi.kocReward(
            uid!!,
            token!!,
            rewardId,
            timestamp,
        )
    }
}
