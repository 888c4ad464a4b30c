/*
 * Request body pairing a phone number with two codes to check.
 */
package com.ld.common.bean

data class CheckCodeBody (
    var phone: String?,
    var code: String?,
    var verifyCode: String?
)
