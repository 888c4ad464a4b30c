/*
 * Adapts the API result to a lambda run on the main thread, which gets null on success and the
 * exception otherwise.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDApiOkCallback
import com.ld.smile.internal.LDException
import com.ld.smile.util.runMain

class UpdateUserBasicInfoCallback(
    private val onCompletion: (LDException?) -> Unit
) : LDApiOkCallback<Any>() {
    override fun done(success: Boolean, exception: LDException?) {
        runMain {
            onCompletion(if (success) null else exception)
        }
    }
}
