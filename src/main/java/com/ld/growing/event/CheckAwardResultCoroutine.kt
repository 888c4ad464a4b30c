/*
 * Fetches one game's award result, retrying failures per retryDelayPredicate, reports a final
 * failure through awardError, and posts each emitted balance to the shared LiveData.
 */
package com.ld.growing.event

import com.ld.device.timer2.LDGameInfo
import com.ld.growing.model.handleErrors
import com.ld.growing.model.unwrapResult
import com.ld.smile.util.LDLog
import kotlinx.coroutines.flow.retryWhen

internal suspend fun checkAwardResult(gameInfo: LDGameInfo, packageName: String) {
    LDGameHelper.mRepository.fetchAwardResult(gameInfo, packageName)
        .unwrapResult()
        .retryWhen { cause, attempt -> retryDelayPredicate(cause, attempt) }
        .handleErrors { awardError(it) }
        .collect {
            LDLog.e("checkAwardResult -> success：$it")
            LDGameHelper.balanceData.postValue(it)
        }
}
