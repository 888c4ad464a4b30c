/*
 * Sends the captcha fields held in LoginViewModel as a JSON CheckCodeBody through the model's
 * executeHttp and puts the response in checkCodeResult.
 */
package app.account

import com.blankj.utilcode.util.GsonUtils
import com.ld.common.bean.CheckCodeBody
import app.login.CheckCodeLambda
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun LoginViewModel.CheckCodeCoroutine() {
    // When mModel is null, run is skipped and checkCodeResult is set to null.
    checkCodeResult.value =
        mModel?.run {
            executeHttp(false, true, CheckCodeLambda(
                this,
                GsonUtils.toJson(CheckCodeBody(captchaId, captchaCode, captchaToken)).toRequestBody(
                    "application/json;charset=utf-8".toMediaType(),
                ),
            )::invoke)
        }
}
