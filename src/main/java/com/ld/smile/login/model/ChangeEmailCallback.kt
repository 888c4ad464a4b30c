/*
 * Wraps the API's success flag and exception in a ChangeEmailDoneAction and hands it to runMain,
 * rather than calling onCompletion directly.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDApiOkCallback
import com.ld.smile.internal.LDException
import com.ld.smile.util.runMain

/**
 * 修改邮箱回调
 */
class ChangeEmailCallback(private val onCompletion: (LDException?) -> Unit) : LDApiOkCallback<Any>() {

    override fun done(success: Boolean, e: LDException?) {
        runMain(ChangeEmailDoneAction(onCompletion, success, e))
    }
}
