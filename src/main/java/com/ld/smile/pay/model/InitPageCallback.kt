package com.ld.smile.pay.model

import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDOrderInfo
import com.ld.smile.util.runMain

/**
 * Stamps the requesting uid on the returned order info and hands the result to the main thread.
 */
internal class InitPageCallback(
    private val uid: String,
    private val callback: LDCallback<LDOrderInfo>?
) : LDApiCallback<LDOrderInfo>() {
    override fun done(info: LDOrderInfo?, e: LDException?) {
        info?.uid = uid
        runMain(InitPageMainTask(callback, info, e))
    }
}
