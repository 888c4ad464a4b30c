/*
 * Lets a user signed in through Google, Facebook or LINE attach an email address to the account,
 * or replace the bound one, using an emailed verification code. The screen first calls
 * sendEmailCode and watches sendEmailResult, may call checkEmailVerifyCode and watch errorEvent,
 * then calls requestBindAccount (which also sends a password) or requestChangeBindAccount. Both
 * request methods read the provider name and provider user id from the current session, send them
 * with the session token and uid, and post the parsed reply to bindResult or changeBindResult.
 * Each event object is created lazily on first access.
 */
package com.ld.obdeza.viewmodel

import account.LineClientProvider
import account.UserSession
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.ld.base.arch.event.SingleLiveEvent
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.poly.ThirdBindResult
import com.ld.common.server.ILoginServer
import com.ld.common.server.ServerManager
import com.ld.common.utils.ApiResultParser
import com.ld.login.LoginMethod
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUser
import com.ld.smile.login.SendType
import com.ld.smile.util.LDDeviceUtils
import com.linecorp.linesdk.LineProfile
import me.kang.engine.launchRequest
import me.kang.engine.arch.mvvm.ArchViewModel

class BindOrModifyEmailViewModel : ArchViewModel() {

    var email = ""
    var verifyCode = ""

    /**
     * Carries the final outcome of sendEmailCode: success with null, or failure with the exception
     * from the last attempt. LazyThreadSafetyMode.NONE means no locking, so first access from two
     * threads at once could build two instances.
     */
    val sendEmailResult by lazy(LazyThreadSafetyMode.NONE) {
        createSendResultEvent()
    }

    /**
     * Receives the checkEmailVerifyCode callback argument unchanged.
     */
    val errorEvent by lazy(LazyThreadSafetyMode.NONE) {
        createErrorEvent()
    }

    val bindResult by lazy(LazyThreadSafetyMode.NONE) {
        createBindResultEvent()
    }

    val changeBindResult by lazy(LazyThreadSafetyMode.NONE) {
        createChangeBindResultEvent()
    }

    private fun createChangeBindResultEvent() = SingleLiveEvent<LDResultWrapper<ThirdBindResult>>()

    private fun createBindResultEvent() = SingleLiveEvent<LDResultWrapper<ThirdBindResult>>()

    fun requestBindAccount(
        context: Context,
        email: String,
        verifyCode: String,
        passwd: String
    ) {
        val iLoginServer = ServerManager.getService(ILoginServer::class.java)
        // A session not signed in through a third party gets an immediate result with code -1 on
        // bindResult, and no network call is made.
        if (!iLoginServer.isThirdLoginType()) {
            bindResult.value =
                LDResultWrapper(-1, "not third login type", null)
            ServerManager.logWarning("非第三方登录发起绑定请求拦截, 忽略")
            return
        }
        // The session value is matched against LoginMethod ordinals, so reordering that enum's
        // constants changes which branch is taken.
        val thirdLoginType = UserSession.getInstance().loginType
        // Both values stay empty if no branch matches or the lookup throws, and the request below
        // is still sent with them.
        var loginType = ""
        var accessUid: String = ""
        try {
            when (thirdLoginType) {
                LoginMethod.GOOGLE.ordinal -> {
                    loginType = "GOOGLE"
                    // No signed-in Google account leaves accessUid empty while loginType is
                    // already "GOOGLE".
                    val googleAccount = GoogleSignIn.getLastSignedInAccount(context)
                    accessUid = googleAccount?.id ?: ""
                }

                LoginMethod.FACEBOOK.ordinal -> {
                    loginType = "FACEBOOK"
                    val fbAccount = AccessToken.getCurrentAccessToken()
                    accessUid = fbAccount?.userId ?: ""
                }

                LoginMethod.LINE.ordinal -> {
                    loginType = "LINE"
                    // If responseData is not a LineProfile, the cast throws after loginType is
                    // set. The catch below then leaves loginType "LINE" with an empty accessUid.
                    val lineProfile = LineClientProvider.getClient(context, "LINE_CHANNEL_ID")
                        .profile.responseData as LineProfile
                    accessUid = lineProfile.userId
                }

                else -> {
                    ServerManager.logWarning("third login type not match! adapt it first pls")
                }
            }
        } catch (ex: Throwable) {
            ServerManager.logWarning("obtain third login userId fail, type:${thirdLoginType}, case:${ex.message}")
        }
        // The block runs inside viewModelScope, so the request is tied to this ViewModel's
        // lifetime. The token and uid are read when the block runs.
        viewModelScope.launchRequest(block = {
            ServerManager.getApi().obtainPolyAPi()
                .bindThirdEmail(
                    loginType,
                    accessUid,
                    verifyCode,
                    LDDeviceUtils.getCurrentLocal(),
                    passwd,
                    email,
                    UserSession.getInstance().token,
                    UserSession.getInstance().uid
                )
        }, onResult = {
            val result = ApiResultParser.parseResult(it)
            if (result == null) {
                ServerManager.logInfo("token 过期, 本地请求忽略处理")
            } else {
                ServerManager.logInfo("bind email: ${result.data?.bindLoginEmail}")
                bindResult.value = result
            }
        })
    }

    /**
     * Works like requestBindAccount but sends no password, calls updateThirdBindEmail, and reports
     * on changeBindResult, including the -1 result for sessions not signed in through a third
     * party.
     */
    fun requestChangeBindAccount(
        context: Context,
        email: String,
        verifyCode: String
    ) {
        val iLoginServer = ServerManager.getService(ILoginServer::class.java)
        if (!iLoginServer.isThirdLoginType()) {
            changeBindResult.value =
                LDResultWrapper(-1, "not third login type", null)
            ServerManager.logWarning("非第三方登录发起绑定请求拦截, 忽略")
            return
        }
        val thirdLoginType = UserSession.getInstance().loginType
        var loginType = ""
        var accessUid: String = ""
        try {
            when (thirdLoginType) {
                LoginMethod.GOOGLE.ordinal -> {
                    loginType = "GOOGLE"
                    val googleAccount = GoogleSignIn.getLastSignedInAccount(context)
                    accessUid = googleAccount?.id ?: ""
                }

                LoginMethod.FACEBOOK.ordinal -> {
                    loginType = "FACEBOOK"
                    val fbAccount = AccessToken.getCurrentAccessToken()
                    accessUid = fbAccount?.userId ?: ""
                }

                LoginMethod.LINE.ordinal -> {
                    loginType = "LINE"
                    val lineProfile = LineClientProvider.getClient(context, "LINE_CHANNEL_ID")
                        .profile.responseData as LineProfile
                    accessUid = lineProfile.userId
                }

                else -> {
                    ServerManager.logWarning("third login type not match! adapt it first pls")
                }
            }
        } catch (ex: Throwable) {
            ServerManager.logWarning("obtain third login userId fail, type:${thirdLoginType}, case:${ex.message}")
        }
        viewModelScope.launchRequest(block = {
            ServerManager.getApi().obtainPolyAPi()
                .updateThirdBindEmail(
                    loginType,
                    accessUid,
                    verifyCode,
                    LDDeviceUtils.getCurrentLocal(),
                    email,
                    UserSession.getInstance().token,
                    UserSession.getInstance().uid
                )
        }, onResult = {
            val result = ApiResultParser.parseResult(it)
            if (result == null) {
                ServerManager.logInfo("ignore update bind email, cause: ${"token is expire"}")
            } else {
                ServerManager.logInfo("update bind email: ${result.data?.bindLoginEmail}")
                changeBindResult.value = result
            }
        })
    }

    /**
     * A failed send retries itself with retryCount plus one. Starting at 0, failures at 0, 1 and 2
     * trigger retries, and a failure at 3 is posted, so there are at most four attempts.
     */
    fun sendEmailCode(email: String, sendType: SendType = SendType.BIND, retryCount: Int = 0) {
        LDUser.sendEmail(
            sendType,
            email
        ) { e: LDException? ->
            if (e != null && retryCount < 3) {
                // 最多重试 3 次
                sendEmailCode(email, sendType, retryCount + 1)
                // Returning here keeps failed attempts from posting, so observers see only the
                // final outcome.
                return@sendEmail
            }
            sendEmailResult.value =
                if (e == null) Result.success(null) else {
                    ServerManager.logInfo("bind or modify>>> state:${e.message}")
                    Result.failure(e)
                }
        }
    }

    fun checkEmailVerifyCode(email: String, code: String) {
        // Checks the code with SendType.SECURITY and passes the callback value straight to
        // errorEvent.
        LDUser.checkEmailVerifyCode(
            SendType.SECURITY,
            email,
            code
        ) { errorEvent.value = it }
    }

    private fun createErrorEvent(): SingleLiveEvent<LDException?> {
        return SingleLiveEvent()
    }

    /**
     * Holds Result<String?>, though sendEmailCode only ever posts null on success.
     */
    private fun createSendResultEvent() = SingleLiveEvent<Result<String?>>()
}
