/*
 * Runs Google sign-in for a LoginConfig and reports the outcome through its callback, either
 * onSuccess with an LDLoginResult or onError with an LDException. The newer Identity sign-in flow
 * is tried first. Any failure to build, start or show its UI falls back to the legacy
 * GoogleSignInClient flow, which is also used directly when useOldGoogleLogin is set. Both clients
 * are created lazily and cached in the companion object under @Synchronized access, and logout
 * signs out both of them.
 */
package com.ld.smile.login.internal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.ld.smile.LDApi
import com.ld.smile.LDSdk
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDLoginResult
import com.ld.smile.login.LoginConfig
import com.ld.smile.login.LoginMode
import com.ld.smile.login.util.LDLoginUtil
import com.ld.smile.result.ListenActivityProviders
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil

class GoogleManager {
    fun login(loginConfig: LoginConfig) {
        val googleClientId = LDApi.getInstance().googleClientId
        // When the availability check fails, login stops here. Whatever happens next is up to
        // checkGoogleAvailable, which is handed the callback.
        if (!LDLoginUtil.checkGoogleAvailable(loginConfig.context, loginConfig.callback)) {
            return
        }

        // 用户手动标记为使用过期的  原版本登录
        if (loginConfig.useOldGoogleLogin) {
            // The return keeps the new flow from also starting after the legacy one is chosen.
            oldGoogleLogin(loginConfig, googleClientId)
            return
        }

        // 否则尝试新版本登录方式
        newGoogleLogin(loginConfig, googleClientId)
    }

    /** 登出 */
    fun logout() {
        // Both clients are signed out because the manager does not record which flow produced the
        // current session.
        newGoogleLogout()
        oldGoogleLogout()
    }

    /** 新版本 Google 登录 */
    private fun newGoogleLogin(loginConfig: LoginConfig, googleClientId: String) {
        // This outer catch only sees synchronous failures, such as building the request or getting
        // the client. Failures of the asynchronous beginSignIn task arrive in the failure listener
        // below instead, and both paths fall back to the legacy flow.
        try {
            val activity: FragmentActivity = loginConfig.context
            // 创建登录请求
            val request = createSignInRequest(googleClientId)
            // 获取登录客户端
            getIdentityClient(activity)
                .beginSignIn(request)
                .addOnSuccessListener { result ->
                    try {
                        // The runner delivers the UI's result to the lambda below. That lambda
                        // ignores the result code, so a closed dialog is detected only through the
                        // ApiException thrown when the credential is read.
                        val activityRunner = ListenActivityProviders.listenActivityResult(activity)
                        activityRunner.startIntentSender(
                            result.pendingIntent.intentSender,
                            0,
                            null,
                            0,
                            0,
                            0,
                            null
                        ) { _: Int, data: Intent? ->
                            try {
                                // Creating the credential from the returned intent throws
                                // ApiException when the user cancelled or the sign-in failed.
                                // Those exceptions are mapped to callback errors in the catch
                                // below.
                                val credential: SignInCredential =
                                    getIdentityClient(
                                        activity,
                                    ).getSignInCredentialFromIntent(data)
                                // Success requires an ID token. The request also allows password
                                // credentials, and a credential without a token ends in onError
                                // rather than onSuccess.
                                credential.googleIdToken?.let {
                                    LDLog.e("GoogleManager-> newGoogleLogin success")
                                    loginConfig.callback.onSuccess(
                                        LoginMode.GOOGLE,
                                        LDLoginResult(
                                            token = it,
                                            id = credential.id,
                                            displayName = credential.displayName,
                                            photo = credential.profilePictureUri?.toString(),
                                        ),
                                    )
                                } ?: run {
                                    LDLog.e("GoogleManager-> newGoogleLogin failed：googleIdToken is null")
                                    loginConfig.callback.onError(LDException("Google login failed: googleIdToken is null"))
                                }
                            } catch (e: ApiException) {
                                e.printStackTrace()
                                // Only CANCELED and NETWORK_ERROR get their own messages. Every
                                // other status code reports its localized message.
                                when (e.statusCode) {
                                    CommonStatusCodes.CANCELED -> {
                                        LDLog.e("GoogleManager-> newGoogleLogin dialog was closed.")
                                        loginConfig.callback.onError(LDException("Google login canceled"))
                                    }

                                    CommonStatusCodes.NETWORK_ERROR -> {
                                        LDLog.e("GoogleManager-> newGoogleLogin encountered a network error.")
                                        loginConfig.callback.onError(LDException("Google login failed: network_error"))
                                    }

                                    else -> {
                                        LDLog.e(
                                            "GoogleManager-> Couldn't get newGoogleLogin result：(${e.localizedMessage}",
                                        )
                                        loginConfig.callback.onError(LDException("Google login failed: ${e.localizedMessage}"))
                                    }
                                }
                            }
                        }
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                        LDLog.e(
                            "GoogleManager-> Couldn't start newGoogleLogin UI: ${e.localizedMessage}，change oldGoogleLogin",
                        )
                        // If the One Tap UI cannot be launched, the user is sent to the legacy
                        // account picker instead of getting an error.
                        oldGoogleLogin(loginConfig, googleClientId)
                    }
                }.addOnFailureListener(activity) { e ->
                    LDLog.e("GoogleManager-> Couldn't init newGoogleLogin UI: ${e.localizedMessage}，change oldGoogleLogin")
                    // The listener is scoped to the activity. A failed beginSignIn, for example
                    // because filtering by authorized accounts leaves no account to offer, falls
                    // back to the legacy picker.
                    oldGoogleLogin(loginConfig, googleClientId)
                }
        } catch (e: Exception) {
            e.printStackTrace()
            LDLog.e("GoogleManager-> start newGoogleLogin error: $e，change oldGoogleLogin")
            oldGoogleLogin(loginConfig, googleClientId)
        }
    }

    private fun newGoogleLogout() {
        // The new client is signed out only when a top activity exists. With none, this step is
        // skipped without logging.
        val topActivity: Activity? = LDUtil.getTopActivity()
        topActivity?.let {
            getIdentityClient(it)
                .signOut()
                .addOnSuccessListener {
                    LDLog.i("GoogleManager-> newGoogleLogout success")
                }.addOnFailureListener {
                    LDLog.e("GoogleManager-> newGoogleLogout failed:${it.message}")
                }
        }
    }

    /** 旧版本 Google 登录 */
    internal fun oldGoogleLogin(
        loginConfig: LoginConfig,
        googleClientId: String,
    ) {
        val activity: FragmentActivity = loginConfig.context
        // getOldGoogleClient returns the cached client when there is one, so the clientId passed
        // here only matters on first creation.
        val signInIntent =
            getOldGoogleClient(activity, googleClientId)
                .signInIntent
        try {
            val activityRunner = ListenActivityProviders.listenActivityResult(activity)
            // The result code is ignored here as well. getSignedInAccountFromIntent turns a
            // cancelled or failed picker into a failed task, which the failure listener handles.
            activityRunner.startActivity(signInIntent, 0) { _, data ->
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                task.addOnFailureListener { e ->
                    if (e is ApiException && e.message == "12501: ") {
                        LDLog.e("GoogleManager-> oldGoogleLogin login canceled")
                        loginConfig.callback.onError(LDException("Google login canceled"))
                    } else {
                        LDLog.e("GoogleManager-> oldGoogleLogin fail: $e")
                        loginConfig.callback.onError(LDException("Google login fail: $e"))
                    }
                }

                // A task completes once, so only one of these two listeners fires. Unlike the new
                // flow, displayName carries the account email, and the token is forwarded even
                // when idToken is null.
                task.addOnSuccessListener { account ->
                    LDLog.e("GoogleManager-> oldGoogleLogin success")
                    loginConfig.callback.onSuccess(
                        LoginMode.GOOGLE,
                        LDLoginResult(
                            token = account.idToken,
                            id = account.id,
                            displayName = account.email,
                            photo = account.photoUrl?.toString(),
                        ),
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LDLog.e("GoogleManager-> start oldGoogleLogin error: ${e.localizedMessage}")
            loginConfig.callback.onError(LDException("Google login fail: ${e.localizedMessage}"))
        }
    }

    private fun oldGoogleLogout() {
        // The client id is read again here because logout receives no LoginConfig. Without an id
        // there is nothing to sign out.
        val googleClientId = LDApi.getInstance().googleClientId
        val app = LDSdk.getApp()
        if (googleClientId.isNullOrEmpty()) {
            return
        }
        // The application context is used, so sign-out does not depend on a live activity. It is
        // the same cached client that login used, if one was created.
        getOldGoogleClient(app, googleClientId)
            .signOut()
            .addOnSuccessListener {
                LDLog.i("GoogleManager-> oldGoogleLogout success")
            }.addOnFailureListener {
                LDLog.e("GoogleManager-> oldGoogleLogout fail:${it.message}")
            }
    }

    /** 创建新版本 Google 登录的请求 */
    private fun createSignInRequest(googleClientId: String): BeginSignInRequest {
        // The request accepts saved passwords as well as Google ID tokens for the server client
        // id. Filtering by authorized accounts limits it to accounts already used with this app.
        // Auto-select lets a single matching account sign in without a tap.
        return BeginSignInRequest
            .builder()
            .setPasswordRequestOptions(
                BeginSignInRequest.PasswordRequestOptions
                    .builder()
                    .setSupported(true)
                    .build(),
            ).setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions
                    .builder()
                    .setSupported(true)
                    .setServerClientId(googleClientId)
                    .setFilterByAuthorizedAccounts(true)
                    .build(),
            ).setAutoSelectEnabled(true)
            .build()
    }

    companion object {
        /**
         * The legacy client is cached for the life of the process. It keeps the options, including
         * the client id, that were given when it was first built.
         */
        @Volatile private var googleClient: GoogleSignInClient? = null

        @Volatile private var instance: GoogleManager? = null

        @Volatile private var newGoogleClient: SignInClient? = null

        /** 获取新版本的 Google 授权客户端，延迟加载，并缓存被创建的 SignInClient */
        @JvmStatic
        @Synchronized
        private fun getIdentityClient(activity: Activity): SignInClient =
            newGoogleClient.let { return@let it ?: run { Identity.getSignInClient(activity.applicationContext) } }.also {
                this.newGoogleClient = it
            }

        /** 获取旧版本的 Google 授权客户端，延迟加载 */
        @JvmStatic
        @Synchronized
        private fun getOldGoogleClient(
            context: Context,
            clientId: String,
        ): GoogleSignInClient =
            googleClient.let {
                return@let it ?: run {
                    // The options request profile, account id, email and an ID token minted for
                    // clientId. The ID token and email supply the token and displayName fields of
                    // LDLoginResult.
                    val gso =
                        GoogleSignInOptions
                            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestProfile()
                            .requestId()
                            .requestIdToken(clientId)
                            .requestEmail()
                            .build()
                    GoogleSignIn.getClient(context, gso)
                }
            }.also {
                this.googleClient = it
            }

        @JvmStatic
        @Synchronized
        fun getInstance(): GoogleManager =
            instance.let {
                return@let it ?: run { GoogleManager() }
            }.also {
                this.instance = it
            }
    }
}
