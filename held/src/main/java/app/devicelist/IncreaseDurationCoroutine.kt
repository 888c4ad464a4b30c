/*
 * Asks the server to add time to the device in the view model's authorize response, and posts the
 * HTTP result into the view model's apiResult. If mModel is null it logs a warning and returns.
 */
package app.devicelist

import app.calltrace.HttpRequester
import app.log.ServiceLocator
import app.phone.IncreaseTimeLambda
import com.ld.common.bean.AuthorizePhoneRsp
import login.LoginManager2

class IncreaseDurationCoroutine(
    private val viewModel: PhoneAuthorizeViewModel,
    private val duration: Int,
) {
    suspend operator fun invoke() {
        val api = viewModel.mModel
        if (api == null) {
            ServiceLocator.logWarn("IncreaseViewModel mModel 为 null, 反射创建失败, 取消增加时长")
            return
        }
        val target = viewModel.apiResult
        val uid = LoginManager2.getInstance().getUid()
        val token = LoginManager2.getInstance().getToken()
        val authorizeRsp: AuthorizePhoneRsp? = viewModel.authorizeRsp
        // With no authorize response, device id 0 is sent rather than aborting.
        val deviceId = authorizeRsp?.deviceId ?: 0
        val ids = arrayOf(deviceId)
        target.setValue(
            HttpRequester.executeHttp(
                api,
                block = IncreaseTimeLambda(api, uid, token, ids, duration),
            )
        )
    }
}
