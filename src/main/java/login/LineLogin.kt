/*
 * Signs in with the LINE SDK, first trying a silent login from a stored token and falling back to
 * the LINE login screen, and signs out on a background thread. All calls share one LineApiClient
 * held in the companion and built lazily by LineClientHolder. login verifies the existing token on
 * an IO thread. Its onSuccess then either reports the profile or launches the login intent with
 * request code 1003, and that result must be passed to onActivityResult.
 */
package login

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.log.ServiceLocator
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ActivityUtils
import com.ld.login.SmileCallback
import com.ld.login.SmileLogin
import com.linecorp.linesdk.LineApiResponse
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.api.LineApiClient
import com.linecorp.linesdk.api.LineApiClientBuilder
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import app.login2.LoginResult as LoginCallback
import com.ld.login.LoginMethod as LoginType

class LineLogin : SmileLogin {
    companion object {
        /**
         * Written only inside the holder's synchronized getClient and marked volatile, so a client
         * built on one IO thread is visible to the others.
         */
        @Volatile
        lateinit var lineApiClient: LineApiClient

        /**
         * Runs the blocking logout call on an IO thread and only logs the response. No login
         * callback is involved.
         */
        class LineLogoutTask(private val activity: Activity) : ThreadUtils.SimpleTask<LineApiResponse<*>>() {
            override fun doInBackground(): LineApiResponse<*> {
                // Once lineApiClient exists, getClient returns it and ignores the channel id
                // passed here, so this logout acts on the client built during login.
                return clientHolder.getClient(activity.applicationContext, "YOUR_LINE_CHANNEL_ID").logout()
            }

            override fun onSuccess(result: LineApiResponse<*>) {
                val logoutResponse: LineApiResponse<*> = result
                if (logoutResponse.isSuccess) {
                    ServiceLocator.logBusinessLdap("line logout success")
                } else {
                    ServiceLocator.logErrorMessage("line logout fail:" + logoutResponse.errorData)
                }
            }

        }

        /**
         * 创建单例，避免使用者创建多个 ApiClient
         */
        class LineClientHolder {
            /**
             * Synchronized so that two concurrent first calls cannot build two clients. The lock
             * is the holder instance, and the companion creates only one.
             */
            @Synchronized
            fun getClient(context: Context, channelId: String): LineApiClient {
                // The first caller's context and channelId win. Later calls with a different id
                // still get the same client.
                if (!::lineApiClient.isInitialized) {
                    lineApiClient = LineApiClientBuilder(context, channelId).build()
                }
                return lineApiClient
            }
        }

        val clientHolder = LineClientHolder()
    }


    override fun login(loginConfig: LoginParams) {
        val activity: Activity = loginConfig.context
        val loginCallback: SmileCallback = loginConfig.callback
        // A null channel id becomes empty, so one blank check covers both cases.
        val lineChannelId = loginConfig.lineChannelId ?: ""
        if (lineChannelId.isBlank()) {
            loginCallback.onError(Exception("lineChannelId is null"))
            return
        }
        // Starts true and is cleared only after a silent-login result has been delivered. It
        // decides below whether the login screen is launched.
        var isIntent2Login = true
        // verifyToken and profile are blocking network calls, so they run on an IO thread; an
        // exception there is swallowed and handled as a failed silent login.
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<LoginCallback?>() {
            // A failed verification, a null response or any thrown exception all yield null, and
            // that null sends onSuccess to the interactive login.
            override fun doInBackground(): LoginCallback? = kotlin.runCatching {
                //静默登录
                val apiClient = clientHolder.getClient(activity, lineChannelId)
                val verifyResponse: LineApiResponse<*>? = apiClient.verifyToken()
                if (verifyResponse != null && verifyResponse.isSuccess) {
                    // Token and profile fields can each be null even after verification succeeded.
                    // They are passed on as they are.
                    LoginCallback(
                        apiClient.currentAccessToken?.responseData?.tokenString,
                        apiClient.profile?.responseData?.userId,
                        apiClient.profile?.responseData?.displayName,
                        apiClient.profile?.responseData?.pictureUrl?.toString()
                    )
                } else {
                    null
                }
            }.getOrNull()

            override fun onSuccess(result: LoginCallback?) {
                // If the callback throws, isIntent2Login stays true, and the login screen is still
                // launched afterwards.
                kotlin.runCatching {
                    if (result != null) {
                        loginCallback.onSuccess(LoginType.LINE, result)
                        isIntent2Login = false
                    }
                }
                kotlin.runCatching {
                    //静默登录失败
                    if (isIntent2Login) {
                        // Only the PROFILE scope is requested.
                        val loginIntent: Intent = LineLoginApi.getLoginIntent(
                            activity,
                            lineChannelId,
                            LineAuthenticationParams.Builder()
                                .scopes(listOf(Scope.PROFILE))
                                .build()
                        )
                        activity.startActivityForResult(loginIntent, 1003)
                    }
                }.onFailure {
                    // A SecurityException gets an extra log line but is still reported through
                    // onError like every other failure here.
                    if (it is java.lang.SecurityException) {
                        ServiceLocator.logDefaultMessage("line login security exp!")
                    }
                    loginCallback.onError(Exception(it))
                }
            }
        })
    }

    override fun logout() {
        val activity = ActivityUtils.getTopActivity()
        if (null != activity) {
            // Without a foreground activity, no logout is attempted.
            ThreadUtils.executeByIo(LineLogoutTask(activity))
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        loginConfig: LoginParams
    ) {
        when (requestCode) {
            1003 -> {
                // The response code of the SDK result selects the success, cancel or error branch
                // below.
                val result = LineLoginApi.getLoginResultFromIntent(data)
                when (result.responseCode) {
                    LineApiResponseCode.SUCCESS -> {
                        //成功，直接获取token或会员信息
                        loginConfig.callback.onSuccess(
                            LoginType.LINE,
                            LoginCallback(
                                result.lineCredential?.accessToken?.tokenString,
                                result.lineProfile?.userId,
                                result.lineProfile?.displayName,
                                result.lineIdToken?.picture,
                            )
                        )
                    }
                    LineApiResponseCode.CANCEL -> {
                        //用户取消登录
                        loginConfig.callback.onError(Exception("Line login canceled"))
                    }
                    else -> {
                        // Some cancellations arrive as an error whose message is exactly "Callback
                        // intent is null". That text is matched exactly and reported as a cancel,
                        // and every other message is passed on inside the failure text.
                        val errorMsg = result.errorData.message ?: ""
                        if (errorMsg.isNotEmpty() && "Callback intent is null" == errorMsg) {
                            //某一些用户取消登录
                            loginConfig.callback.onError(Exception("Line login cancel"))
                        } else {
                            loginConfig.callback.onError(Exception("Line login failed : ${errorMsg}"))
                        }
                    }
                }
            }
            else -> {
                // Any request code other than 1003 is reported as an error, so only this login's
                // activity results should be forwarded here.
                loginConfig.callback.onError(Exception("Line login failed : unsupported request code."))
            }
        }
    }
}
