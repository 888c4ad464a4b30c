/*
 * Turns an email verification-code response into the view model's verifyResult: true on success,
 * false on a wrong code, and null, with a log entry, for any other outcome.
 */
package app.devicelist

import app.log.ServiceLocator
import com.ld.comm.api.bean.CommonErrorCode
import com.ld.comm.api.bean.LDResultWrapper

/**
 * 校验邮箱的验证码
 */
class EmailVerifyCodeCheck(private val viewModel: ChangeSecurityEmailViewModel) {

    fun onResult(result: Result<LDResultWrapper<*>>) {
        val resp = result.getOrNull()
        // resp is null when the request itself failed, so this check skips both failed requests
        // and non-ok responses.
        if (resp?.isOk() == true) {
            viewModel.verifyResult.value.setValue(true)
            return
        }
        if (resp?.code == CommonErrorCode.VerifyCodeError.code) {
            viewModel.verifyResult.value.setValue(false)
            return
        }
        // neither success nor a wrong code: clear the result and log the response code
        viewModel.verifyResult.value.setValue(null)
        ServiceLocator.logBusinessLdap("email verify code validate fail, resp-code:${resp?.code}")
    }
}
