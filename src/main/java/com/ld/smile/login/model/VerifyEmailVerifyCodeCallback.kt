/*
 * Turns the code check result into a main-thread lambda call with null on success and the
 * exception on failure.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDApiOkCallback
import com.ld.smile.internal.LDException
import com.ld.smile.util.runMain

class VerifyEmailVerifyCodeCallback(
    private val onCompletion: (LDException?) -> Unit
) : LDApiOkCallback<Any>() {
    override fun done(success: Boolean, exception: LDException?) {
        runMain {
            onCompletion(if (success) null else exception)
        }
    }
}
