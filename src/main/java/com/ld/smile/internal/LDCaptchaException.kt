/*
 * Signals that the server requires a captcha. It reports the fixed captcha error code, and its
 * `captchaBean` is read by `LDApiOkCallback` to build the verify dialog.
 */
package com.ld.smile.internal

import com.ld.smile.bean.CaptchaBean
import com.ld.smile.net.ApiErrorCode

open class LDCaptchaException(val captchaBean: CaptchaBean, message: String) :
    LDException(message) {
    /**
     * The inherited `code` field stays -1; only `errorCode` carries the captcha code.
     */
    override val errorCode: Int
        get() = ApiErrorCode.ERROR_CAPTCHA.code

    override fun toString(): String {
        return " $message : $errorCode , captchaBean = $captchaBean"
    }

    companion object {
        const val serialVersionUID = 1L
    }
}
