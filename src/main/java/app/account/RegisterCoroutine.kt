/*
 * Registers a phone account by posting a JSON LoginBody through the model's executeHttp with
 * PhoneRegisterLambda, then puts the LoginBean in loginResult. The body combines the caller's
 * phone, country code, SMS code and password with channel, device and referrer values. The result
 * is then tagged the way PhoneLoginCoroutine tags it.
 */
package app.account

import com.blankj.utilcode.util.GsonUtils
import com.ld.common.bean.LoginBody
import java.util.Locale
import app.log.ServiceLocator
import app.login.PhoneRegisterLambda
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import app.util.ChannelConfig
import app.util.DeviceUtils

suspend fun LoginViewModel.RegisterCoroutine(
    phone: String,
    countryCode: String,
    verifyCode: String,
    password: String,
    locale: String,
) {
    // referrer is set only by startInstallReferrer's callback, so a register that runs before that
    // callback sends the field's initial value.
    ServiceLocator.logWithTag(null, "register send referrer: " + referrer)
    loginResult.value =
        mModel
            ?.run {
                // The password is passed through DeviceUtils.encodePassword and lowercased with
                // the default locale before sending. The utm field carries referrer.
                executeHttp(
                    false,
                    true,
                    PhoneRegisterLambda(
                        api,
                        GsonUtils
                            .toJson(
                                LoginBody(
                                    phone = phone,
                                    code = countryCode,
                                    verifyCode = verifyCode,
                                    password =
                                        DeviceUtils.encodePassword(
                                            password,
                                        ).lowercase(Locale.getDefault()),
                                    appId = "8889",
                                    channelId = ChannelConfig.getInstance().channelId,
                                    pchannelId = ChannelConfig.getInstance().channelCode,
                                    locale = locale,
                                    deviceId = DeviceUtils.getDeviceId(),
                                    utm = referrer,
                                ),
                            ).toRequestBody(
                                "application/json;charset=utf-8".toMediaType(),
                            ),
                    )::invoke,
                )
            }?.apply {
                // Runs only when the response holds data: loginByType 6, plus phone and country
                // code.
                data?.loginByType = 6
                data?.phone = phone
                data?.countryCode = countryCode
            }
}
