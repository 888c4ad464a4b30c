/*
 * Claims an ad award through the repository. Status 1 posts a success action via runMain, other
 * statuses post a prompt error action, and a thrown error posts a throwable action. Each action is
 * built from the callback and the result or throwable.
 */
package com.ld.growing.event

import com.ld.device.timer2.LDAdAwardInfo
import com.ld.device.timer2.LDAwardResult
import com.ld.smile.internal.LDException
import com.ld.smile.util.LDLog
import com.ld.smile.util.runMain

class ReceiveAdAwardCoroutine(
    private val callback: (LDAdAwardInfo?, LDException?) -> Unit
) {

    suspend fun run() {
        try {
            val awardBean: LDAwardResult = LDGameHelper.mRepository.receiveAdAward()

            if (awardBean.applyStatus == 1) {
                LDLog.e("receiveAdAward -> apply success，awardBean = $awardBean")

                runMain(AdAwardSuccessAction(callback, awardBean))
            } else {
                LDLog.e("receiveAdAward -> apply error：$awardBean")

                runMain(AdAwardPromptErrorAction(callback, awardBean))
            }
        } catch (throwable: Throwable) {
            LDLog.e("receiveAdAward -> error：$throwable")

            runMain(AdAwardThrowableAction(callback, throwable))
        }
        // Sits after the try/catch, so loading is dismissed after success, failure or a thrown
        // error alike.
        runMain(DismissLoadingAction)
    }
}
