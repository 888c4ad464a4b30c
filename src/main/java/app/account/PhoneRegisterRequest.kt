/*
 * Builds a signed parameter map from the phone, code and encoded password, then runs the
 * password-update request through HttpRequester and publishes its result to the view model's
 * checkCodeResult.
 */
package app.account

import app.calltrace.HttpRequester
import app.login.AccountApiModel
import app.login.UpdatePwdLambda
import app.util.DeviceUtils
import java.util.Locale

class PhoneRegisterRequest(
    private val repository: LoginViewModel,
    private val phone: String,
    private val code: String,
    private val password: String,
) {

    /**
     * 用手机号、验证码和新密码调用修改密码接口（参数附带签名），
     * 结果写入 checkCodeResult；mModel 为空时写入 null
     */
    suspend fun execute() {
        repository.checkCodeResult.setValue(
            repository.mModel?.let {
                val params = mapOf(
                    "phone" to phone,
                    "code" to code,
                    "password" to DeviceUtils.encodePassword(password)
                        .lowercase(Locale.getDefault()),
                    "appId" to "YOUR_APP_ID",
                    "deviceId" to DeviceUtils.deviceId()
                ).toMutableMap()
                // The signature is computed over the five fields before sign itself is added, so
                // it never covers its own value.
                params["sign"] = AccountApiModel.sign(params)
                HttpRequester.executeHttp(
                    it, false,
                    UpdatePwdLambda(it, params)::invoke
                )
            }
        )
    }
}
