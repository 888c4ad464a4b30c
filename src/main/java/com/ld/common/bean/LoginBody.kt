/*
 * Groups the phone, codes, password, app, channel, locale and device values for a login; every
 * field is mutable, and only utm may be null.
 */
package com.ld.common.bean

data class LoginBody(
    var phone: String,
    var code: String,
    var verifyCode: String,
    var password: String,
    var appId: String,
    var channelId: String,
    var pchannelId: String,
    var locale: String,
    var deviceId: String,
    var utm: String?,
)
