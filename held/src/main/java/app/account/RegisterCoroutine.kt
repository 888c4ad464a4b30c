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
    password: String,
    macAddress: String,
    inviteCode: String,
) {
    // The referrer is empty if the install referrer has not answered yet, so registration can send
    // an empty value.
    ServiceLocator.logWithTag(null, "register send referrer: " + referrer)
    // Like phone login, a successful register is stored in loginResult and tagged type 6 with the
    // phone and country code.
    loginResult.value =
        mModel
            ?.executeHttp(
                PhoneRegisterLambda(
                    GsonUtils
                        .toJson(
                            LoginBody(
                                phone = phone,
                                area = countryCode,
                                password = password,
                                macAddress =
                                    DeviceUtils.formatMacAddress(
                                        macAddress,
                                    ).lowercase(Locale.getDefault()),
                                platform = "8889",
                                channelId = ChannelConfig.getInstance().channelId,
                                channelCode = ChannelConfig.getInstance().channelCode,
                                codeReferrer = inviteCode,
                                androidId = DeviceUtils.getDeviceId(),
                                referrer = referrer,
                            ),
                        ).toRequestBody(
                            "application/json;charset=utf-8".toMediaType(),
                        ),
                ),
            )?.apply {
                data?.loginByType = 6
                data?.phone = phone
                data?.countryCode = countryCode
            }
}
