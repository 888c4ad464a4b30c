/*
 * Implements LDLogin by passing login and logout straight to the shared GoogleManager instance,
 * which does the work.
 */
package com.ld.smile.login.impl

import com.ld.smile.login.LDLogin
import com.ld.smile.login.LoginConfig
import com.ld.smile.login.internal.GoogleManager

/**
 * Google 相关
 **/
internal class GoogleLogin : LDLogin {
    override fun login(loginConfig: LoginConfig) {
        GoogleManager.getInstance().login(loginConfig)
    }

    override fun logout() {
        GoogleManager.getInstance().logout()
    }
}
