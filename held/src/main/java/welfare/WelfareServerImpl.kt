/*
 * Implements IWelfareServer over a welfare API and coroutine scope, both taken lazily from
 * ProviderFactory on first use. isFirstRecharge is a suspending query. registerShareRewardId
 * chains two background launches: commit the share, then claim its reward. The caller's callback
 * runs in every outcome that reaches a handler.
 */
package welfare

import app.article.ProviderFactory
import com.ld.common.server.IWelfareServer
import coroutine.launchCatching
import login.LoginManager2
import java.util.Calendar
import java.util.Locale

class WelfareServerImpl : IWelfareServer {

    private val welfareApi by lazy { ProviderFactory.getWelfareApi() }
    private val scope by lazy { ProviderFactory.getScope() }

    /**
     * 是否是首次充值
     */
    override suspend fun isFirstRecharge(): Boolean {
        // An exception or null data leaves 0, so the answer is then false.
        var result = 0
        try {
            result = welfareApi.fetchWelActivityCount(
                "CHARGE"
            ).data ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // True whenever the "CHARGE" count is above zero.
        return result > 0
    }

    override fun registerShareRewardId(shareId: Int, notify: (Int) -> Unit) {
        scope.launchCatching({
            val uid = LoginManager2.getInstance().getUid()
            val token = LoginManager2.getInstance().getToken()
            // A null uid or token throws here through !!.
            welfareApi.commitShare(
                uid!!,
                token!!,
                shareId
            )
        }, {
            // A failed commit or null data sends no shareReward; the caller is still told, so the
            // share itself goes ahead.
            val rewardId = it.getOrNull()?.data
            if (rewardId == null) {
                notify(shareId)
                return@launchCatching
            }
            scope.launchCatching({
                val uid = LoginManager2.getInstance().getUid()
                val token = LoginManager2.getInstance().getToken()
                // timeInMillis is the current epoch instant; the locale does not change the
                // number.
                val time = Calendar.getInstance(Locale.CHINA).timeInMillis
                welfareApi.shareReward(
                    uid!!,
                    token!!,
                    rewardId,
                    time
                )
            }, {
                // Runs with the original shareId whether or not the reward call succeeded.
                notify(shareId)
            })
        })
    }


}
