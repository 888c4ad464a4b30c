/*
 * Picks the LDLogin for a LoginMode: GOOGLE gets ProxyLogin, LINE gets ProxyLoginAlt, FACEBOOK
 * gets FacebookLogin, and any other mode gets EmptyLogin, each newly created.
 */
package com.ld.smile.login

import com.ld.smile.login.impl.EmptyLogin
import com.ld.smile.login.impl.FacebookLogin
import com.ld.smile.login.impl.ProxyLogin
import com.ld.smile.login.impl.ProxyLoginAlt

object LDLoginFactory {
    @JvmStatic
    fun build(mode: LoginMode): LDLogin {
        return when (mode) {
            LoginMode.GOOGLE -> ProxyLogin()
            LoginMode.LINE -> ProxyLoginAlt()
            LoginMode.FACEBOOK -> FacebookLogin()
            else -> EmptyLogin()
        }
    }
}
