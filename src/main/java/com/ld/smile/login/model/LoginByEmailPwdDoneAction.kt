/*
 * A deferred action that passes the stored user and exception unchanged to the callback; both may
 * be null, and a null callback makes it do nothing.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUser

/**
 * 邮箱登录完成回调后，在 Main 线程执行
 */
internal class LoginByEmailPwdDoneAction(
    private val callback: LDCallback<LDUser>?,
    private val user: LDUser?,
    private val error: LDException?
) : () -> Unit {
    override fun invoke() {
        callback?.done(user, error)
    }
}
