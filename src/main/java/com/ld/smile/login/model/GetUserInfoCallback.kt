/*
 * Wraps the user info and exception in a GetUserInfoDoneAction passed to runMain, so the optional
 * callback is reached only when that action runs, not inside done itself.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUserInfo
import com.ld.smile.util.runMain

/**
 * 获取用户信息回调
 */
class GetUserInfoCallback(private val callback: LDCallback<LDUserInfo>?) : LDApiCallback<LDUserInfo>() {

    override fun done(info: LDUserInfo?, e: LDException?) {
        runMain(GetUserInfoDoneAction(callback, info, e))
    }
}
