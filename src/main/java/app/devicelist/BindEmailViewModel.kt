/*
 * Sends email verification codes and binds or rebinds an email for accounts that signed in through
 * a third party, publishing results through LiveData. sendEmailCode passes the outcome to an
 * EmailSendCallback that holds this ViewModel. The two bind paths run in viewModelScope, wrap any
 * throw in a Result and hand it, with this ViewModel, to a handler class. The LiveData fields use
 * LazyThreadSafetyMode.NONE, so they are created without synchronization and should be read from
 * one thread. Top-level helpers turn a reply or a Result into toast text.
 */
package app.devicelist

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel2
import app.coroutine.getStringFromRes
import app.log.ServiceLocator
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.poly.ThirdBindResult
import com.ld.common.R
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUser
import com.ld.smile.login.SendType
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import login.LineLogin
import login.LoginManager2

/**
 * 处理绑定邮箱调用接口逻辑
 */
class BindEmailViewModel : BaseViewModel2() {

    /** 发送验证码的最终结果 (EmailSendCallback) */
    val codeResult by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<Result<Any?>>() }
    /** 校验邮箱验证码的结果, null 为通过 */
    val sessionRepo by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<LDException?>() }
    /** 绑定 / 换绑邮箱接口的结果 */
    val bindResult by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<LDResultWrapper<ThirdBindResult>?>() }
    /**
     * Another name for codeResult; both return the same LiveData.
     */
    val sendCodeResult get() = codeResult

    /** 换绑前已校验的旧邮箱和验证码 (ValidateBindEmailActivity 传入) */
    var skipKeyString = ""
    var skipKeyData = ""

    /**
     * 发送邮箱验证码
     * @param sendType [SendType]
     * @param email 邮箱
     */
    fun sendEmailCode(email: String, sendType: SendType = SendType.BIND) {
        // The callback gets the send type, the email and this ViewModel to report the outcome.
        LDUser.sendEmail(sendType, email, EmailSendCallback(0, sendType, email, this))
    }

    /**
     * Same as sendEmailCode with the arguments swapped. The caller must pass sendType here, so the
     * BIND default never applies.
     */
    fun sendVerifyCode(sendType: SendType, email: String) = sendEmailCode(email, sendType)

    /**
     * 第三方账号绑定邮箱: provider/userId 为第三方登录类型和账号 id
     */
    fun bindEmail(provider: String, userId: String, code: String, password: String, email: String) {
        viewModelScope.launch {
            // runCatching turns any throw from bind() into a failed Result, so the handler runs on
            // both success and error.
            val result = runCatching<Any?> {
                // provider and userId go into Ref.ObjectRef holders, the form BindEmailCoroutine
                // takes.
                BindEmailCoroutine(Ref.ObjectRef<String>().apply { element = provider },
                    Ref.ObjectRef<String>().apply { element = userId }, code, password, email).bind()
            }
            BindResultHandler(this@BindEmailViewModel, result).handle()
        }
    }

    /**
     * 第三方账号换绑邮箱; 第三方类型和账号 id 取自当前登录
     */
    fun sendThirdUpdateEmailRequest(context: Context, email: String, verifyCode: String) {
        // Both start empty. If the login type matches no case, or the lookup throws, the request
        // is still sent with these values.
        val provider = Ref.ObjectRef<String>().apply { element = "" }
        val userId = Ref.ObjectRef<String>().apply { element = "" }
        // The when below maps login type 2 to FACEBOOK, 3 to GOOGLE and 4 to LINE.
        val thirdType = LoginManager2.instance.loginType
        // A failed lookup is logged and the request still goes out, as in BindEmailActivity.
        try {
            when (thirdType) {
                2 -> {
                    provider.element = "FACEBOOK"
                    // With no current access token, userId stays empty.
                    userId.element = AccessToken.getCurrentAccessToken()?.userId ?: ""
                }
                3 -> {
                    provider.element = "GOOGLE"
                    userId.element = GoogleSignIn.getLastSignedInAccount(context)?.id ?: ""
                }
                4 -> {
                    provider.element = "LINE"
                    // There is no null fallback here. Any failure jumps to the catch, leaving
                    // provider as LINE and userId empty.
                    userId.element = LineLogin.clientHolder.getClient(context, "YOUR_LINE_CHANNEL_ID")
                        .profile.responseData.userId
                }
                else -> ServiceLocator.logErrorMessage("third login type not match! adapt it first pls")
            }
        } catch (e: Throwable) {
            ServiceLocator.logErrorMessage("obtain third login userId fail, type:$thirdType, case:${e.message}")
        }
        viewModelScope.launch {
            val result = runCatching {
                UpdateThirdBindEmailCoroutine(provider, userId, verifyCode, email).execute()
            }
            // As in bindEmail, the handler receives this ViewModel and either the value or the
            // error.
            UpdateBindEmailResultCoroutine(this@BindEmailViewModel, result).execute()
        }
    }

}

/** 接口结果要提示的文案: 成功用通用成功文案, 失败用服务端/异常信息 */
fun LDResultWrapper<*>?.dispathNetworkMsg(): String =
    if (this == null) "" else if (isOk()) getStringFromRes(R.string.toast_succeed) else getSafeMsg()

/**
 * A null reply and a reply that is not ok both give false.
 */
val LDResultWrapper<*>?.isSuccess: Boolean get() = this?.isOk() == true

/**
 * A failure shows its message. When the message is null it shows the text LDException, whatever
 * the exception's real type. A success shows the generic toast_succeed text.
 */
fun Result<*>.dispathNetworkMsg(): String =
    exceptionOrNull()?.let { it.message ?: LDException::class.java.simpleName }
        ?: getStringFromRes(R.string.toast_succeed)
