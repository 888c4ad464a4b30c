/*
 * Wraps the auto-login user and exception in a LoginByAutoDoneAction passed to runMain, so the
 * optional callback is reached only when that action runs, not inside done.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUser
import com.ld.smile.util.runMain

/**
 * 自动登录回调
 */
class LoginByAutoCallback(private val callback: LDCallback<LDUser>?) : LDApiCallback<LDUser>() {

    override fun done(user: LDUser?, e: LDException?) {
        runMain(LoginByAutoDoneAction(callback, user, e))
    }
}
