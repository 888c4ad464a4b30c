/*
 * A deferred action that passes the stored user and exception unchanged to the callback; both may
 * be null, and a null callback makes it do nothing.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUser

/**
 * 自动登录完成后，在 Main 线程执行
 */
internal class LoginByAutoDoneAction(
    private val callback: LDCallback<LDUser>?,
    private val user: LDUser?,
    private val error: LDException?
) : () -> Unit {
    override fun invoke() {
        callback?.done(user, error)
    }
}
