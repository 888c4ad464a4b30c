package com.ld.smile.pay.model

import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDNotifyInfo
import com.ld.smile.util.LDLog
import com.ld.smile.util.runMain

/**
 * Hands the payment notify result to the main thread; a failure is logged first.
 */
internal class NotifyCallback(private val callback: LDCallback<LDNotifyInfo>?) : LDApiCallback<LDNotifyInfo>() {
    override fun done(info: LDNotifyInfo?, e: LDException?) {
        if (e != null) {
            LDLog.e("GooglePayHelper -> notify error : $e")
        }
        runMain(NotifyMainTask(callback, info, e))
    }
}
