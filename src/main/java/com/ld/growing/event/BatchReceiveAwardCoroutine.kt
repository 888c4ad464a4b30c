/*
 * Claims awards for a batch of games through the shared repository, posts any returned balance,
 * then handles each result by status. Status 1 sets the game to status 3, caches it as received
 * and reports it, status 4 removes it from the cache, and other statuses are only logged. Both
 * handled statuses drop the game from the live list and send events only when silent is false.
 * Completion reaches onComplete through the success dialog task or the error callback, and loading
 * dismissal is queued afterwards in both cases.
 */
package com.ld.growing.event

import com.ld.device.timer2.LDGameInfo
import com.ld.device.timer2.ReportEvent
import com.ld.growing.cache.LDGrowingCache
import com.ld.growing.cache.LDGrowingCacheHelper
import com.ld.smile.internal.LDException
import com.ld.smile.util.LDLog
import com.ld.smile.util.runMain
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.batchReceiveAward(
    gameInfos: List<LDGameInfo>, silent: Boolean,
    onComplete: (LDException?) -> Unit
) {
    runCatching {
        val result = LDGameHelper.mRepository.batchReceive(gameInfos)
        if (!result.balance.isNullOrEmpty()) {
            LDGameHelper.balanceData.postValue(result.balance)
        } else {
            LDLog.e("batchReceiveAward -> balance is null....")
        }
        val statuses = result.results
        statuses.forEach { status ->
            val gameInfo = gameInfos.firstOrNull { it.packageName == status.packageName }
            if (gameInfo != null) {
                when (status.applyStatus) {
                    1 -> {
                        // 领取成功
                        val gameList = LDGameHelper.gameListLiveData.value
                        // This mutates the LiveData's current list in place, so observers are not
                        // notified of the removal.
                        gameList?.remove(gameInfo)
                        gameInfo.status = 3
                        LDGrowingCacheHelper.getInstance().updateGameStatus(gameInfo)
                        LDGrowingCache.saveReceiveGame(gameInfo.packageName)
                        if (!silent) {
                            LDGameHelper.sendGameEvent(GameStatusEvent(gameInfo.packageName, 3))
                        }
                        LDGameHelper.mRepository.reportEvent(ReportEvent.RECEIVED, gameInfo)
                    }

                    4 -> {
                        val gameList = LDGameHelper.gameListLiveData.value
                        gameList?.remove(gameInfo)
                        LDGrowingCacheHelper.getInstance().deleteGame(gameInfo.packageName)
                        if (!silent) {
                            LDGameHelper.sendGameEvent(GameStatusEvent(gameInfo.packageName, 4))
                        }
                    }

                    else -> {
                        LDLog.e("batchReceiveAward -> error：${status.applyStatus}, ${status.packageName}")
                    }
                }
            }
        }
        runMain(ReceiveSuccessDialogTask(this, onComplete, gameInfos, statuses))
    }.onFailure {
        LDLog.e("batchReceiveAward -> error：$it")
        runMain(ReceiveErrorCallback(onComplete, it))
    }
    // Placed outside runCatching so loading is dismissed on success and failure alike.
    runMain(DismissLoadingTask(this))
}
