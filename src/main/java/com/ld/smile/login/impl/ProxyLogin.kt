/*
 * An LDLogin that forwards login, logout and access revocation to GoogleManager: the shared
 * instance for login, static helpers for the others.
 */
package com.ld.smile.login.impl

import android.app.Activity
import com.ld.smile.login.LDLogin
import com.ld.smile.login.LoginConfig
import com.ld.smile.login.bridge.GoogleManager

internal class ProxyLogin : LDLogin {
    override fun login(config: LoginConfig) {
        GoogleManager.getInstance().login(config)
    }

    override fun logout() {
        GoogleManager.signOutGoogle()
    }

    override fun revokeAccess(activity: Activity) {
        GoogleManager.revokeGoogleAccess(activity)
    }

}
