/*
 * Receives the reward-claim response, stamps it with the request id, then forwards it to the
 * caller via runMain and AwardDoneAction.
 */
package com.ld.mediation.model

import com.ld.mediation.bean.LDAwardResult
import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.util.runMain

class AwardCallback(private val callback: LDCallback<LDAwardResult>?) : LDApiCallback<LDAwardResult>() {
    /**
     * The request id inherited from LDApiCallback is copied only onto a non-null result; an error
     * with no result passes through unchanged.
     */
    override fun done(`object`: LDAwardResult?, e: LDException?) {
        val result = `object` as LDAwardResult?
        result?.requestId = requestId
        runMain(AwardDoneAction(callback, result, e))
    }
}
