/*
 * Signs a user in with LINE and signs them out. login runs on the SDK executor: it verifies the
 * stored token and reads the profile. If that check fails or throws, it starts the interactive
 * LINE login activity on the main thread instead. handleLoginResult turns that activity's result
 * into onSuccess, onCancel or onError on the same LoginCallback. One LineApiClient is built lazily
 * and shared by login and logout, so the context and channel id from its first creation stay in
 * use for every later call.
 */
package com.ld.smile.login.bridge

import android.content.Context
import android.content.Intent
import com.ld.smile.LDApi
import com.ld.smile.LDSdk
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDLoginErrorCode
import com.ld.smile.login.LDLoginResult
import com.ld.smile.login.LoginConfig
import com.ld.smile.login.LoginMode
import com.ld.smile.login.base.LoginCallback
import com.ld.smile.login.util.LDLoginUtil
import com.ld.smile.result.ListenActivityProviders
import com.ld.smile.util.LDLog
import com.ld.smile.util.runMain
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.api.LineApiClient
import com.linecorp.linesdk.api.LineApiClientBuilder
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import com.linecorp.linesdk.auth.LineLoginResult

class LineManager {

    companion object {

        @Volatile
        private var instance: LineManager? = null

        /**
         * Created at most once under the companion lock. Later calls with a different context or
         * channel id still get this first client.
         */
        @Volatile
        private var apiClient: LineApiClient? = null

        /**
         * Runs the logout on the calling thread. logoutAsync runs the same work on the SDK
         * executor.
         */
        fun logout() {
            performLogout()
        }

        fun logoutAsync() {
            LDSdk.executor.execute {
                performLogout()
            }
        }

        private fun performLogout() {
            val channelId = LDApi.getInstance().lineChannelId
            val client = getOrCreateClient(LDSdk.app, channelId)
            // Failure comes back in the result rather than as an exception. The outcome is only
            // logged and no caller is told.
            val logoutResult = client.logout()
            if (logoutResult.isSuccess) {
                LDLog.i("LineManager-> line logout success")
            } else {
                LDLog.e("LineManager-> line logout fail:" + logoutResult.errorData)
            }
        }

        /**
         * Asks only for the PROFILE scope. If starting the activity throws, the error goes to the
         * callback with code -240 instead of propagating.
         */
        fun startLineLogin(config: LoginConfig, channelId: String, callback: LoginCallback) {
            val loginParams: LineAuthenticationParams = LineAuthenticationParams.Builder()
                .scopes(listOf(Scope.PROFILE))
                .build()
            val context = config.context
            val intent: Intent = LineLoginApi.getLoginIntent(context, channelId, loginParams)
            try {
                // The outcome is read from the returned Intent. The resultCode is passed along,
                // but handleLoginResult does not use it.
                ListenActivityProviders.listenActivityResult(context)
                    .startActivity(intent, 0) { resultCode: Int, data: Intent? ->
                        handleLoginResult(callback, resultCode, data)
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                LDLog.e("LineManager-> directLogin error：$e")
                callback.onError(LDException(-240, "Line login fail: " + e.localizedMessage))
            }
        }

        private fun handleLoginResult(callback: LoginCallback, resultCode: Int, data: Intent?) {
            val result: LineLoginResult = LineLoginApi.getLoginResultFromIntent(data)
            val responseCode: LineApiResponseCode? = result.responseCode
            when (responseCode) {
                LineApiResponseCode.SUCCESS -> {
                    LDLog.e("LineManager-> line login success：$result")
                    // If the credential or profile is missing, each field is passed as null rather
                    // than failing.
                    callback.onSuccess(
                        LDLoginResult(
                            result.lineCredential?.accessToken?.tokenString,
                            result.lineProfile?.userId,
                            result.lineProfile?.displayName,
                            result.lineProfile?.pictureUrl?.toString()
                        )
                    )
                }

                LineApiResponseCode.CANCEL -> {
                    LDLog.e("LineManager-> line login canceled")
                    callback.onCancel(LDException("Line login canceled"))
                }

                else -> {
                    // A missing error message becomes an empty string, so the check below and the
                    // concatenation never see null.
                    var message: String = result.errorData.message ?: ""
                    LDLog.e("LineManager-> line login failed：$message")
                    if (message.isNotEmpty()) {
                        // This exact message is reported as a cancel, not an error. Any other
                        // message, including an empty one, falls through to onError.
                        if ("Callback intent is null" == message) {
                            callback.onCancel(LDException("Line login cancel"))
                            return
                        }
                    }
                    // Turns the LINE response code into the SDK's numeric error code. The raw code
                    // is also appended to the message in parentheses.
                    val code: Int = LDLoginErrorCode.parseLineCode(result.responseCode)
                    callback.onError(LDException(code,"Line login failed : " + message + "(" + result.responseCode + ")"))
                }
            }
        }

        @JvmStatic
        @Synchronized
        fun getManager(): LineManager {
            if (null == instance) {
                instance = LineManager()
            }
            return instance!!
        }

        @JvmStatic
        @Synchronized
        private fun getOrCreateClient(context: Context, channelId: String): LineApiClient {
            if (null == apiClient) {
                apiClient = LineApiClientBuilder(context, channelId).build()
            }
            return apiClient!!
        }
    }

    fun login(config: LoginConfig) {
        val callback = LoginCallback(LoginMode.LINE, config.callback)
        val channelId = LDApi.getInstance().lineChannelId
        val context: Context? = config.context
        callback.onStart()
        // Stops here if the context check fails. The check is given the callback, and onStart has
        // already fired.
        if (!LDLoginUtil.checkNullOrEmpty(context, "context", callback)) {
            return
        }
        LDSdk.executor.execute {
            // Reuse the stored LINE session while its token still verifies; otherwise fall back to interactive login.
            try {
                val client = getOrCreateClient(context!!, channelId)
                val verify = client.verifyToken()
                if (verify.isSuccess) {
                    // These calls go through the client and can throw. An exception jumps to the
                    // catch below, which falls back to interactive login.
                    val token: String = client.currentAccessToken.responseData.tokenString
                    val userId: String = client.profile.responseData.userId
                    val name: String = client.profile.responseData.displayName
                    val photoUrl: String? = client.profile.responseData.pictureUrl?.toString()

                    LDLog.e("LineManager-> get local token")
                    // Delivers the success on the main thread, because this block runs on the
                    // executor.
                    runMain {
                        callback.onSuccess(
                            LDLoginResult(token, userId, name, photoUrl)
                        )
                    }
                } else {
                    runMain {
                        startLineLogin(config, channelId, callback)
                    }
                }
            } catch (e: Throwable) {
                // Catching Throwable means any failure in the token path, errors included, leads
                // to the interactive login rather than an error callback.
                runMain {
                    startLineLogin(config, channelId, callback)
                }
            }
        }
    }
}
