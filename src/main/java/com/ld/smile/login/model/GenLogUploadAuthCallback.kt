/*
 * Forwards the log upload credential and exception straight to the optional callback, with no
 * runMain step, so it runs on whatever thread calls done; a null callback drops the result.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUploadAuth

/**
 * 生成日志上传凭证回调
 */
class GenLogUploadAuthCallback(private val callback: LDCallback<LDUploadAuth>?) : LDApiCallback<LDUploadAuth>() {

    override fun done(auth: LDUploadAuth?, e: LDException?) {
        callback?.done(auth, e)
    }
}
