/*
 * Checks a verification code for a new email through the view model's lazily created GlobalApi and
 * returns the API's raw result.
 */
package app.devicelist

import com.ld.comm.api.GlobalApi

class VerifyCodeLambda(private val viewModel: ChangeSecurityEmailViewModel, private val newEmail: String, private val verifyCode: String) {
    suspend operator fun invoke(): Any? {
        val api: GlobalApi = viewModel.globalApiLazy.value
        return api.validateVerifyCode("8889", newEmail, verifyCode)
    }
}
