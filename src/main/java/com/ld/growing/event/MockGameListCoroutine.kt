/*
 * Simulates a game-list load: marks loading, waits 1.5 seconds, then marks failed and posts a null
 * list.
 */
package com.ld.growing.event

import com.ld.device.timer2.LDLoadingState
import kotlinx.coroutines.delay

object MockGameListCoroutine {

    suspend operator fun invoke() {
        LDGameHelper.loadingState = LDLoadingState.LOADING
        delay(1500)
        LDGameHelper.loadingState = LDLoadingState.FAILED
        LDGameHelper.gameListLiveData.postValue(null)
    }
}
