package app.account

import androidx.lifecycle.viewModelScope
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.bean.LoginBean
import com.ld.network.observer.StateLiveData2
import app.log.ServiceLocator
import app.login.AccountApiModel
import app.login2.LoginResult as LoginCallback
import com.ld.login.LoginMethod as LoginType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds login, SMS, captcha and register results as live data; each coroutine overwrites its own
 * field.
 */
class LoginViewModel : BaseViewModel<AccountApiModel>() {
    var referrerClient: InstallReferrerClient? = null

    var captchaId: String? = null
    var captchaCode: String? = null
    var captchaToken: String? = null

    var authListener: LoginCallback? = null

    val loginResult = StateLiveData2<LoginBean>()
    val smsCodeResult = StateLiveData2<Any>()
    val checkCodeResult = StateLiveData2<Any>()
    val registerResult = StateLiveData2<Boolean>()

    // 存储从安卓商店获取的归因标识码
    var referrer: String = ""

    fun loginByMethod(
        method: LoginType,
        pltUid: String,
        accessToken: String,
        local: String,
    ) {
        // A later call overwrites loginResult, so only the latest login's result is observed.
        viewModelScope.launch {
            loginResult.value =
                mModel?.login(method, pltUid, accessToken, referrer)?.apply {
                    // The type is stored as the enum ordinal, so reordering LoginType changes the
                    // stored values.
                    data?.loginByType = method.ordinal
                }
        }
    }

    /**
     * Sends an SMS code to [phone] with country code [countryCode]; the result goes to smsCodeResult.
     * [verifyType] defaults to 2, the type VerifyPhoneActivity uses when no "skip_key_type" is passed.
     */
    fun sendSmsCode(phone: String, countryCode: String, verifyType: Int = 2) {
        viewModelScope.launch { SendSmsCodeCoroutine(verifyType, phone, countryCode) }
    }

    /**
     * Checks the code held in the captcha fields (captchaId = phone, captchaCode = country code,
     * captchaToken = SMS code); the result goes to checkCodeResult.
     */
    fun checkCode() {
        viewModelScope.launch { CheckCodeCoroutine() }
    }

    /**
     * Keeps [phone] and [verifyCode] in the captcha fields (the set-password page gets them next) and
     * checks the code. [verifyType] is not sent: the check endpoint takes phone, country code and code.
     */
    fun checkVerifyCode(verifyType: Int, phone: String, verifyCode: String) {
        captchaId = phone
        captchaToken = verifyCode
        checkCode()
    }

    /**
     * Sets the new password [pwd] for [phone] with country code [code] (the set-password page's
     * intent values, after the number's SMS code was checked) through PhoneRegisterRequest; the
     * result goes to checkCodeResult, which that page observes.
     */
    fun resetPassword(phone: String, code: String, pwd: String) {
        viewModelScope.launch {
            PhoneRegisterRequest(this@LoginViewModel, phone, code, pwd).execute()
        }
    }

    // 初始化安卓新版商店归因 获取流量渠道
    fun startInstallReferrer(context: ViewBindingActivity<*, *>) {
        // InstallReferrerClient 相关注册和初始化
        viewModelScope.launch(Dispatchers.IO) {
            // Kept in a field so onCleared can end the connection.
            referrerClient = InstallReferrerClient.newBuilder(context).build()
            referrerClient?.startConnection(
                object : InstallReferrerStateListener {
                    override fun onInstallReferrerSetupFinished(responseCode: Int) {
                        // Any code other than OK leaves referrer empty, and nothing retries.
                        when (responseCode) {
                            InstallReferrerClient.InstallReferrerResponse.OK -> {
                                // Connection established.
                                referrerClient?.let {
                                    if (it.isReady) {
                                        // A failed read is only logged, so login goes on with an
                                        // empty referrer.
                                        try {
                                            val response: ReferrerDetails = it.installReferrer
                                            referrer = response.installReferrer
                                            ServiceLocator.logWithTag(null, "ref: $referrer")
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Left empty, so a dropped connection does not reconnect; any referrer already
                    // read is kept.
                    override fun onInstallReferrerServiceDisconnected() {
                    }
                },
            )
        }
    }

    // 在 ViewModel 清除时，及时断开与 Play Store 服务的连接，释放资源
    override fun onCleared() {
        super.onCleared()
        // Ending the connection and clearing the field means no listener can use the client after
        // the ViewModel is gone.
        referrerClient?.endConnection()
        referrerClient = null
    }
}
