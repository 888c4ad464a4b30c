/*
 * Logs any error from the supplement request, then passes the success flag and the error to the
 * caller's callback inside runMain; with a null callback the result is dropped.
 */
package com.ld.smile.pay.model

import com.ld.smile.internal.LDApiOkCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.util.LDLog
import com.ld.smile.util.runMain

class SupplementCallback(private val callback: LDCallback<Boolean>?) : LDApiOkCallback<Any?>() {
    override fun done(success: Boolean, e: LDException?) {
        if (e != null) {
            LDLog.e("GooglePayHelper -> supplement error : $e")
        }
        runMain {
            callback?.done(success, e)
        }
    }
}
