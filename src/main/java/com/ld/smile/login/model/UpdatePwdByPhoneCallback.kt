/*
 * Turns the phone password-update request's ok flag and error into one nullable error for
 * onCompletion, inside runMain.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDApiOkCallback
import com.ld.smile.internal.LDException
import com.ld.smile.util.runMain

class UpdatePwdByPhoneCallback(private val onCompletion: (LDException?) -> Unit) : LDApiOkCallback<Any>() {
    override fun done(isOk: Boolean, e: LDException?) {
        // If isOk is true, null is passed even when e is set; if false, e is passed and may be
        // null.
        runMain { onCompletion.invoke(if (isOk) null else e) }
    }
}
