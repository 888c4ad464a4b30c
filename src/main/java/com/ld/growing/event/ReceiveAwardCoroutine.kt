/*
 * Claims one game's award through the repository. On applyStatus 1 it marks the game claimed as
 * status 3 in the list, cache and event stream, and reports it. It then shows a toast or dialog,
 * signals success, and posts or polls the balance. Status 4 sends a status-4 event and deletes the
 * game from the cache. Other statuses toast the prompt and status. Failures and throwables reach
 * the callback as an LDException via runMain.
 */
package com.ld.growing.event

import android.text.TextUtils
import com.ld.device.timer2.LDAwardResult
import com.ld.device.timer2.LDGameInfo
import com.ld.device.timer2.R
import com.ld.device.timer2.ReportEvent
import com.ld.growing.cache.LDGrowingCache
import com.ld.growing.cache.LDGrowingCacheHelper
import com.ld.smile.internal.LDException
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil
import com.ld.smile.util.runMain

/**
 *根据gameInfo领奖、回调callback,可更新游戏列表的状态，领取成功后弹窗显示
 */
class ReceiveAwardCoroutine(
    private val info: LDGameInfo,
    private val showSuccessDialog: Boolean,
    private val callback: (LDException?) -> Unit
) {

    suspend fun run() {
        try {
            val balanceResult: LDAwardResult = LDGameHelper.mRepository.receiveAward(info)
            // 1领取成功；4领取过后游戏已下线
            if (balanceResult.applyStatus == 1) {
                // Removes the game from the current list object in place and skips a null list; no
                // new value is posted, so observers are not told of the removal here.
                val gameList: ArrayList<LDGameInfo>? = LDGameHelper.gameListLiveData.value as ArrayList<LDGameInfo>?

                if (gameList != null) {
                    gameList.remove(info)
                }
                // Set before the cache update and the event, so both carry status 3.
                info.status = 3
                LDGrowingCacheHelper.getInstance().updateGameStatus(info)

                // 存储已领取游戏
                LDGrowingCache.saveReceiveGame(info.packageName)
                LDGameHelper.sendGameEvent(GameStatusEvent(info.packageName,info.status))
                LDGameHelper.mRepository.reportEvent(ReportEvent.RECEIVED,info)

                if (!showSuccessDialog){
                    LDUtil.toast(R.string.ld_growing_claimed)
                }else{
                    runMain(SuccessDialogAction(info))
                }

                runMain(NullExceptionCallback(callback))

                // A null or empty balance starts a balance check keyed by the serial number, using
                // an empty string if that is null. Any other balance is posted to balanceData as
                // is.
                if (TextUtils.isEmpty(balanceResult.balance)) {
                    LDLog.e("receiveAward -> start loop query balance....")
                    LDGameHelper.checkAwardResult(info, balanceResult.serialNumber ?: "")
                } else {
                    LDLog.e("receiveAward -> success：" + balanceResult.balance)
                    LDGameHelper.balanceData.postValue(balanceResult.balance)
                }
            } else {
                LDLog.e("receiveAward -> apply error：$balanceResult")
                if (balanceResult.applyStatus == 4) { //领奖过后游戏已下线
                    LDGameHelper.sendGameEvent(GameStatusEvent(info.packageName,4))
                    LDGrowingCacheHelper.getInstance().deleteGame(info.packageName)
                } else {
                    LDUtil.toast(balanceResult.prompt+":"+balanceResult.applyStatus)
                }
                runMain(ApplyErrorCallback(callback, balanceResult))
            }
        } catch (throwable: Throwable) {
            LDLog.e("receiveAward -> error：$throwable")

            runMain(ThrowableCallback(callback, throwable))
            LDUtil.toast(R.string.ld_growing_claimed_failed)
        }
        // Runs outside the try/catch, so loading is dismissed after every outcome, including a
        // thrown error.
        runMain(DismissLoadingAction)
    }


}
