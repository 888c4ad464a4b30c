/*
 * Waits 15 seconds, then posts null to the start-failed LiveData.
 */
package com.ld.growing.event

import kotlinx.coroutines.delay

object ForegroundCoroutine {

    suspend operator fun invoke() {
        //15秒后发送启动失败事件
        delay(15000)
        LDGameHelper.mStartFailedGameLiveData.postValue(null)
    }
}
