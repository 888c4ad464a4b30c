package com.ld.smile.bean

import java.io.Serializable

/**
 * The captcha the server asks for (code ERROR_CAPTCHA): type 1 is an image code typed by the user
 * (LDNormalVerifyFragment), any other type an H5 check. [captchaData] holds the user's answer and is
 * sent back with the retried request.
 */
data class CaptchaBean(
    var captchaId: String? = null,
    var captchaType: Int = 1,
    var captchaUrl: String? = null,
    var width: Int = 0,
    var height: Int = 0,
    var captchaData: String? = null,
    /** Hint shown above the captcha image in the verify dialog. */
    var captchaTips: String? = null
) : Serializable
