/*
 * Implements LDLogin by passing login and logout straight to the shared LineManager instance,
 * which does the work.
 */
package com.ld.smile.login.impl

import com.ld.smile.login.LDLogin
import com.ld.smile.login.LoginConfig
import com.ld.smile.login.internal.LineManager

/**
 * Line相关
 **/
internal class LineLogin : LDLogin {
    override fun login(loginConfig: LoginConfig) {
        LineManager.instance.login(loginConfig)
    }

    override fun logout() {
        LineManager.instance.logout()
    }
}
