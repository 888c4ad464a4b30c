/*
 * A no-op LDLogin: every call only logs an error line, and the login config's callback is never
 * invoked.
 */
package com.ld.smile.login.impl

import android.app.Activity
import com.ld.smile.login.LDLogin
import com.ld.smile.login.LoginConfig
import com.ld.smile.util.LDLog

class EmptyLogin : LDLogin {
    override fun login(config: LoginConfig) {
        LDLog.e("EmptyLogin -> login")
    }

    override fun logout() {
        LDLog.e("EmptyLogin -> logout")
    }

    override fun revokeAccess(activity: Activity) {
        LDLog.e("EmptyLogin -> revokeAccess")
    }

}
