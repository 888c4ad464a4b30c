/*
 * Signs a user in to LINE and sends the outcome to the callback in a LoginConfig, and signs out on
 * a background thread. login checks the context, then on LDSdk.executor asks a shared API client
 * whether its cached session can be reused. If it can, login reads the token and profile and posts
 * success on the main thread; if not, it falls back to directLogin on the main thread. directLogin
 * launches the LINE login intent through startListenActivity and maps the returned response code
 * to onSuccess or onError. The companion keeps one LineManager and one API client, each created
 * lazily under a lock.
 */
package com.ld.smile.login.internal

import android.content.Context
import android.content.Intent

import com.ld.smile.LDApi
import com.ld.smile.LDSdk
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDLoginResult
import com.ld.smile.login.LoginConfig
import com.ld.smile.login.LoginMode
import com.ld.smile.login.util.LDLoginUtil
import com.ld.smile.result.ListenActivityProviders
import com.ld.smile.result.ListenActivityResultRequest
import com.ld.smile.util.LDLog
import com.ld.smile.util.runMain
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.api.LineApiClientBuilder
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import com.safedk.android.utils.Logger

import o00o0Oo.Oooo000_2

import o00o0OoO.o0OO00O_2

/**
 * Instances hold no fields; all shared state lives in the companion object.
 */
internal class LineManager {

    /**
     * Returns as soon as the login activity is requested; the result arrives later through the
     * activity-result callback, which alone calls the LoginConfig callback on success or failure.
     */
    private fun directLogin(
        loginConfig: LoginConfig,
        channelId: String
    ) {
        val params = LineAuthenticationParams.Builder()
            .scopes(listOf(Oooo000_2.OooO0OO)).build()
        val loginIntent = LineLoginApi.getLoginIntent(loginConfig.context, channelId, params)
        try {
            startListenActivity(
                ListenActivityProviders.listenActivityResult(loginConfig.context),
                loginIntent,
                0,
                onActivityResultCallBack = { _, result ->
                    val loginResult = LineLoginApi.getLoginResultFromIntent(result)
                    when (loginResult.responseCode) {
                        LineApiResponseCode.SUCCESS -> {
                            LDLog.e("LineManager-> line login success：$loginResult")
                            // Every field is read through safe calls, so any of them may be null,
                            // e.g. a missing profile gives a null userId and displayName while the
                            // token can still be set.
                            loginConfig.callback.onSuccess(
                                LoginMode.LINE, LDLoginResult(
                                    loginResult.lineCredential?.accessToken?.tokenString,
                                    loginResult.lineProfile?.userId,
                                    loginResult.lineProfile?.displayName,
                                    loginResult.lineIdToken?.OooOOoo()
                                )
                            )
                        }

                        LineApiResponseCode.CANCEL -> {
                            LDLog.e("LineManager-> line login canceled")
                            loginConfig.callback.onError(LDException("Line login canceled"))
                        }

                        else -> {
                            // A null message becomes an empty string so it can be logged and
                            // compared below.
                            var msg = loginResult.errorData.OooO0O0() ?: ""
                            LDLog.e("LineManager-> line login failed：${msg}")
                            // Only this exact message is reported as a cancel, with the text "Line
                            // login cancel" rather than the CANCEL branch's "Line login canceled";
                            // any other message, including an empty one, becomes "Line login
                            // failed : " followed by the message.
                            if (msg.isNotEmpty() && msg == "Callback intent is null") {
                                loginConfig.callback.onError(LDException("Line login cancel"))
                            } else {
                                loginConfig.callback.onError(LDException("Line login failed : $msg"))
                            }
                        }
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            LDLog.e("LineManager-> directLogin error：$e")
            loginConfig.callback.onError(LDException("Line login fail: ${e.localizedMessage}"))
        }
    }

    /**
     * The channel id is read once here and used both for the API client and for a later
     * directLogin.
     */
    fun login(loginConfig: LoginConfig) {
        val channel = LDApi.instance.lineChannelId
        val context = loginConfig.context
        // When the context check fails, login returns without submitting any work to the executor.
        if (!LDLoginUtil.checkNullOrEmpty(context, "context", loginConfig.callback)) {
            return
        }
        LDSdk.executor.execute {
            // true means interactive login is needed and false means success was already posted; a
            // thrown exception, e.g. while building the client or reading the profile, also leads
            // to directLogin.
            val throwable = runCatching {
                val apiClient = getLineApiClient(context, channel)
                // A still valid cached token skips the interactive login
                if (apiClient.OooO0O0().OooO0oo()) {
                    val accessToken: String = apiClient.OooO0o0().OooO0o0().tokenString
                    val userId: String = apiClient.getProfile().OooO0o0().userId
                    val userName: String = apiClient.getProfile().OooO0o0().displayName
                    val avatar = apiClient.getProfile().OooO0o0().pictureUrl?.toString()
                    LDLog.e("LineManager-> get local token")
                    // This block runs on the executor, so the callback is posted to the main
                    // thread.
                    runMain {
                        loginConfig.callback.onSuccess(
                            LoginMode.LINE, LDLoginResult(
                                accessToken,
                                userId,
                                userName,
                                avatar
                            )
                        )
                    }
                    return@runCatching false
                }
                return@runCatching true
            }
            // Both a failure and a true result reach directLogin, so the user always gets one of
            // the two login paths.
            if (throwable.isFailure || throwable.getOrNull() == true) {
                runMain { directLogin(loginConfig, channel) }
            }
        }
    }

    /**
     * The channel and LDSdk.app are used only if the shared client has not been built yet;
     * otherwise the existing client logs out.
     */
    fun logout() = LDSdk.executor.execute {
        val channel = LDApi.instance.lineChannelId
        val response = getLineApiClient(LDSdk.app, channel).logout()
        if (response.OooO0oo()) {
            LDLog.i("LineManager-> line logout success")
        } else {
            LDLog.e("LineManager-> line logout fail:${response.OooO0OO()}")
        }
    }

    companion object {
        /**
         * Together with the synchronized getter, this creates the instance on the first call and
         * returns the same one afterward.
         */
        @Volatile
        private lateinit var instance: LineManager

        @Volatile
        private lateinit var lineApiClient: o0OO00O_2

        @JvmStatic
        @Synchronized
        fun getInstance(): LineManager {
            if (!::instance.isInitialized) {
                instance = LineManager()
            }
            return instance
        }

        @JvmStatic
        @Synchronized
        private fun getLineApiClient(context: Context, channel: String): o0OO00O_2 {
            // The first caller's context and channel fix the client, and later calls get that same
            // client whatever arguments they pass.
            if (!::lineApiClient.isInitialized) {
                lineApiClient = LineApiClientBuilder(context, channel).build()
            }
            return lineApiClient
        }

        // Starts the request only when there is an intent to launch
        @JvmStatic
        fun startListenActivity(
            request: ListenActivityResultRequest,
            intent: Intent?,
            requestCode: Int,
            onActivityResultCallBack: ListenActivityResultRequest.OnActivityResultCallBack
        ) {
            // This log line is written before the null check, so it appears even when nothing is
            // launched.
            Logger.d("SafeDK-Special|SafeDK: Call> Lcom/ld/smile/result/ListenActivityResultRequest;->startActivity(Landroid/content/Intent;ILcom/ld/smile/result/ListenActivityResultRequest\$OnActivityResultCallBack;)V")
            if (intent == null) {
                return
            }
            request.startActivity(intent, requestCode, onActivityResultCallBack)
        }
    }
}
