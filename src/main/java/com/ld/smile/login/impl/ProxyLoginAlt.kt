/*
 * An LDLogin backed by LineManager. Both logout and revokeAccess call logoutAsync, and
 * revokeAccess ignores its activity.
 */
package com.ld.smile.login.impl

import android.app.Activity
import com.ld.smile.login.LDLogin
import com.ld.smile.login.LoginConfig
import com.ld.smile.login.bridge.LineManager

internal class ProxyLoginAlt : LDLogin {
    override fun login(config: LoginConfig) {
        LineManager.getManager().login(config)
    }

    override fun logout() {
        LineManager.logoutAsync()
    }

    override fun revokeAccess(activity: Activity) {
        LineManager.logoutAsync()
    }
}
