/*
 * A deferred action that passes the stored user info and exception unchanged to the callback; both
 * may be null, and a null callback makes it do nothing.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUserInfo

/**
 * 获取用户信息后，在 Main 线程回调
 */
internal class GetUserInfoDoneAction(
    private val callback: LDCallback<LDUserInfo>?,
    private val info: LDUserInfo?,
    private val error: LDException?
) : () -> Unit {
    override fun invoke() {
        callback?.done(info, error)
    }
}
