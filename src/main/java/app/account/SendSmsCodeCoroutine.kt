/*
 * Requests an SMS code by sending a signed form map of type, phone, country code and device id
 * through SendVerifyCodeLambda, and puts the result in smsCodeResult.
 */
package app.account

import app.login.AccountApiModel
import app.login.SendVerifyCodeLambda
import app.util.DeviceUtils

suspend fun LoginViewModel.SendSmsCodeCoroutine(
    verifyType: Int,
    phone: String,
    countryCode: String,
) {
    smsCodeResult.value =
        mModel?.run {
            executeHttp(false, true, SendVerifyCodeLambda(
                this,
                mapOf(
                    "type" to verifyType.toString(),
                    "phone" to phone,
                    "code" to countryCode,
                    "deviceId" to DeviceUtils.getDeviceId(),
                ).toMutableMap<String, String>().apply {
                    // sign reads the map before the "sign" key is added, so the signature covers
                    // only the four other entries.
                    this["sign"] = AccountApiModel.sign(this)
                },
            )::invoke)
        }
}
