/*
 * A suspend function object that calls homeService.addTradePwd with the logged-in uid and token
 * and the phone, pwdMd5, smsCode and verifyToken it was built with, returning that response.
 */
package app.devicelist

import com.ld.network.entity.ApiResponse
import login.LoginManager2

class AddTradePwdCoroutine(
    private val viewModel: CloudPhoneViewModel,
    private val phone: String,
    private val pwdMd5: String,
    private val smsCode: String,
    private val verifyToken: String
) : suspend () -> ApiResponse<Boolean>? {

    override suspend fun invoke(): ApiResponse<Boolean>? {
        // No request is made when the view model has no model.
        val mModel = viewModel.mModel ?: return null
        val uid = LoginManager2.getInstance().uid
        val token = LoginManager2.getInstance().token
        // The !! on uid and token throws if either is null.
        return mModel.homeService.addTradePwd(
            uid!!,
            token!!,
            phone,
            pwdMd5,
            smsCode,
            verifyToken,
            "8889"
        )
    }
}
