/*
 * Signs a user in with Google and reports the outcome through a LoginCallback. It prefers the
 * Identity SignInClient flow and falls back to the older GoogleSignInClient intent flow. login
 * checks Play services, then either goes straight to the older flow when the config asks for it,
 * or begins a sign-in request whose pending intent is launched through a listening activity and
 * parsed by handleNewSignInResult. A failure to begin that request, or a SendIntentException at
 * launch, routes into startOldGoogleLogin, whose result handleOldSignInResult parses. Both clients
 * are cached in companion fields, built under a lock and shared by login, access revocation and
 * sign-out.
 */
package com.ld.smile.login.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.identity.BeginSignInRequest.GoogleIdTokenRequestOptions
import com.google.android.gms.auth.api.identity.BeginSignInRequest.PasswordRequestOptions
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.OnFailureListener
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
import com.ld.smile.util.LDUtil

/**
 * Google manager
 */
class GoogleManager {

    /**
     * All state lives here, so the singleton and both clients are shared across the process; the
     * instance method login only reads them through the companion helpers.
     */
    companion object {

        @Volatile
        private var instance: GoogleManager? = null

        /**
         * Client for the older flow, filled by createGoogleSignInClient. The webClientId of the
         * first caller fixes its id token audience, and later calls reuse this client whatever id
         * they pass.
         */
        @Volatile
        private var googleSignInClient: GoogleSignInClient? = null

        /**
         * Identity client used by the newer flow's login, result parsing and sign-out; filled by
         * createSignInClient.
         */
        @Volatile
        private var signInClient: SignInClient? = null

        /** A Google task's success result handed to a callback that takes the signed-in account. */
        @JvmStatic
        fun invokeOnSuccess(block: (googleSignInAccount: GoogleSignInAccount?) -> Unit, result: Any?) {
            // The nullable cast lets null through, and any other non-account value throws
            // ClassCastException.
            block(result as GoogleSignInAccount?)
        }

        /** A sign-in credential's Google id token (or a token given as is) handed to the callback. */
        @JvmStatic
        fun invokeOnCancel(block: (idToken: String?) -> Unit, result: Any?) {
            // A value that is neither a SignInCredential nor a String or null makes the cast
            // throw.
            block(if (result is com.google.android.gms.auth.api.identity.SignInCredential) result.googleIdToken else result as String?)
        }

        /** An authorization result's server auth code (or a code given as is) handed to the callback. */
        @JvmStatic
        fun invokeOnResult(block: (authCode: String?) -> Unit, result: Any?) {
            // Same cast rule as above: only an AuthorizationResult, a String or null is accepted.
            block(if (result is com.google.android.gms.auth.api.identity.AuthorizationResult) result.serverAuthCode else result as String?)
        }

        /**
         * Singleton
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): GoogleManager {
            // Check and creation run under the companion lock from @Synchronized, so concurrent
            // first calls still produce one instance.
            if (instance == null) {
                instance = GoogleManager()
            }
            return instance!!
        }

        /**
         * Builds the client only once. The options ask for profile, id, email and an id token
         * issued for webClientId, which the old flow's success path reads back as idToken.
         */
        @Synchronized
        private fun createGoogleSignInClient(context: Context, webClientId: String): GoogleSignInClient {
            if (googleSignInClient == null) {
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestProfile()
                    .requestId()
                    .requestIdToken(webClientId)
                    .requestEmail()
                    .build()
                googleSignInClient = GoogleSignIn.getClient(context, gso)
            }
            return googleSignInClient!!
        }

        @Synchronized
        private fun createSignInClient(activity: Activity): SignInClient {
            // The client is built on the application context, so it keeps no Activity alive and
            // later calls from other Activities can reuse it.
            if (signInClient == null) {
                signInClient = Identity.getSignInClient(activity.applicationContext)
            }
            return signInClient!!
        }
        
        /**
         * Start Google login (old way)
         */
        private fun startOldGoogleLogin(loginConfig: LoginConfig, webClientId: String, loginCallback: LoginCallback) {
            val context = loginConfig.context
            val googleSignInClient = createGoogleSignInClient(context, webClientId)
            val signInIntent = googleSignInClient.signInIntent
            
            // Launch errors here do not fall back any further; they end the login through onError
            // with code -231.
            try {
                val listenActivity = ListenActivityProviders.listenActivityResult(context)
                // Request code 0; the lambda receives the activity's result and hands the returned
                // intent to handleOldSignInResult, which reads the account from that intent.
                listenActivity.startActivity(signInIntent, 0) { resultCode, data ->
                    handleOldSignInResult(loginCallback, resultCode, data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LDLog.e("GoogleManager-> start oldGoogleLogin error: ${e.localizedMessage}")
                loginCallback.onError(LDException(-231, "Google login fail: ${e.localizedMessage}"))
            }
        }

        @JvmStatic
        fun logRevokeAccessFailure(exception: Exception) = LDLog.i("GoogleManager-> revokeAccess fail:$exception")
        
        @JvmStatic
        private fun logOldLogoutFailure(exception: Exception) = LDLog.e("GoogleManager-> oldGoogleLogout fail:${exception.message}")
        
        /**
         * Handle new Google login failure
         */
        private fun handleNewLoginFailure(loginConfig: LoginConfig, webClientId: String, loginCallback: LoginCallback, exception: Exception) {
            // Reached when beginSignIn itself fails. The same callback is passed on, so the older
            // flow finishes the login and the caller sees one outcome.
            LDLog.e("GoogleManager-> Couldn't init newGoogleLogin UI: ${exception.localizedMessage}，change oldGoogleLogin")
            startOldGoogleLogin(loginConfig, webClientId, loginCallback)
        }
        
        @JvmStatic
        private fun logNewLogoutFailure(exception: Exception) = LDLog.e("GoogleManager-> newGoogleLogout failed:${exception.message}")
        
        /**
         * Handle old Google login result
         */
        private fun handleOldSignInResult(loginCallback: LoginCallback, resultCode: Int, data: Intent?) {
            // The task ends with either an account or an exception, so exactly one of the two
            // listeners below fires: onSuccess, or one of the paths in handleOldLoginError.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            task.addOnFailureListener(OnFailureListener { handleOldLoginError(loginCallback, it) })
            task.addOnSuccessListener { googleSignInAccount ->
                LDLog.e("GoogleManager-> oldGoogleLogin success")
                // Fields are id token, account id, email and photo URL string; a missing photo
                // gives null. The newer flow puts the display name in the third slot instead of
                // the email.
                loginCallback.onSuccess(
                    LDLoginResult(
                        googleSignInAccount.idToken,
                        googleSignInAccount.id,
                        googleSignInAccount.email,
                        googleSignInAccount.photoUrl?.toString()
                    )
                )
            }
        }
        
        /**
         * Handle old login error
         */
        private fun handleOldLoginError(loginCallback: LoginCallback, exception: Exception) {
            // Status 12501 is treated as a cancel. Other ApiException codes are translated by
            // parseOldGoogleCode, and any non-API exception gets the fixed code -232.
            if (exception is ApiException) {
                if (exception.statusCode == 12501) {
                    LDLog.e("GoogleManager-> oldGoogleLogin login cancel")
                    loginCallback.onCancel(LDException("Google login cancel"))
                } else {
                    val errorCode = LDLoginErrorCode.parseOldGoogleCode(exception.statusCode)
                    LDLog.e("GoogleManager-> oldGoogleLogin fail: $exception")
                    loginCallback.onError(LDException(errorCode, "Google login fail: $exception"))
                }
            } else {
                loginCallback.onError(LDException(-232, "Google login fail: $exception"))
            }
        }
        
        /**
         * Handle new Google login result
         */
        private fun handleNewSignInResult(activity: FragmentActivity, loginCallback: LoginCallback, resultCode: Int, data: Intent?) {
            // Only ApiException is caught, which getSignInCredentialFromIntent throws when the
            // intent carries no credential; other exceptions propagate to the caller of the result
            // lambda.
            try {
                val signInClient = createSignInClient(activity)
                val credential = signInClient.getSignInCredentialFromIntent(data)
                val idToken = credential.googleIdToken
                
                // A credential without a Google id token, such as a saved password picked through
                // the password option that login enables, is reported as error -230.
                if (idToken != null) {
                    LDLog.e("GoogleManager-> newGoogleLogin success")
                    loginCallback.onSuccess(
                        LDLoginResult(
                            idToken,
                            credential.id,
                            credential.displayName,
                            credential.profilePictureUri?.toString()
                        )
                    )
                } else {
                    LDLog.e("GoogleManager-> newGoogleLogin failed：googleIdToken is null")
                    loginCallback.onError(LDException(-230, "Google login failed: googleIdToken is null"))
                }
            } catch (e: ApiException) {
                e.printStackTrace()
                // CANCELED becomes onCancel and NETWORK_ERROR the fixed code -207. Every other
                // status is mapped by parseGoogleCode and added in parentheses to the message, for
                // example "(…)(16)" for status 16.
                when (e.statusCode) {
                    CommonStatusCodes.CANCELED -> {
                        LDLog.e("GoogleManager-> newGoogleLogin dialog was closed.")
                        loginCallback.onCancel(LDException("Google login canceled"))
                    }
                    CommonStatusCodes.NETWORK_ERROR -> {
                        LDLog.e("GoogleManager-> newGoogleLogin encountered a network error.")
                        loginCallback.onError(LDException(-207, "Google login failed: network error"))
                    }
                    else -> {
                        LDLog.e("GoogleManager-> Couldn't get newGoogleLogin result：(${e.localizedMessage}")
                        val errorCode = LDLoginErrorCode.parseGoogleCode(e.statusCode)
                        loginCallback.onError(LDException(errorCode, "Google login failed: ${e.localizedMessage}(${e.statusCode})"))
                    }
                }
            }
        }
        
        /**
         * 撤销 Google 授权
         */
        @JvmStatic
        fun revokeGoogleAccess(activity: Activity) {
            // Revocation is skipped without any callback when no client id is configured or the
            // activity is no longer alive; the task's outcome is only logged.
            val googleClientId = LDApi.getInstance().googleClientId
            if (googleClientId.isNotEmpty() && LDLoginUtil.isActivityAlive(activity)) {
                val googleSignInClient = createGoogleSignInClient(activity, googleClientId)
                
                val task = googleSignInClient.revokeAccess()
                task.addOnSuccessListener {
                    LDLog.i("GoogleManager-> revokeAccess success")
                }
                task.addOnFailureListener { exception ->
                    logRevokeAccessFailure(exception)
                }
            }
        }
        
        /**
         * Google logout
         */
        @JvmStatic
        fun signOutGoogle() {
            // 新Google退出
            LDUtil.getTopActivity()?.let { activity ->
                val task = createSignInClient(activity).signOut()
                // Signs out the newer flow only when a top activity exists. Its outcome is only
                // logged, and a failure does not stop the older sign-out below.
                task.addOnSuccessListener {
                    LDLog.i("GoogleManager-> newGoogleLogout success")
                }
                task.addOnFailureListener { exception ->
                    logNewLogoutFailure(exception)
                }
            }
            
            // 老Google退出
            val googleClientId = LDApi.getInstance().googleClientId
            // The older sign-out uses the application context, so it runs even with no activity on
            // top; it is skipped when the client id is empty.
            val context = LDSdk.getApp()
            if (googleClientId.isNotEmpty()) {
                val task = createGoogleSignInClient(context, googleClientId).signOut()
                task.addOnSuccessListener {
                    LDLog.i("GoogleManager-> oldGoogleLogout success")
                }
                task.addOnFailureListener { exception ->
                    logOldLogoutFailure(exception)
                }
            }
        }
    }

    /**
     * Perform Google login
     */
    fun login(loginConfig: LoginConfig) {
        // Every path below reports through this one wrapper, built from the config's callback, so
        // onStart and the final outcome go to the same listener.
        val googleLoginCallback =
            LoginCallback(LoginMode.GOOGLE, loginConfig.callback)
        val googleClientId = LDApi.getInstance().googleClientId
        val context = loginConfig.context
        
        // Initialization logic
        googleLoginCallback.onStart()
        
        // Check Google Play Services
        if (!LDLoginUtil.checkGoogleAvailable(context, googleLoginCallback)) {
            // Stops when Play services are unavailable; this method makes no further callback.
            return
        }
        
        // Check if old Google login should be used
        if (loginConfig.useOldGoogleLogin) {
            // The older flow is used directly, and beginSignIn is never called.
            startOldGoogleLogin(loginConfig, googleClientId, googleLoginCallback)
            return
        }
        
        // Any exception while building the request or calling beginSignIn falls back to the older
        // flow in the catch at the end.
        try {
            // The context serves as the activity for launching, for result parsing and as the
            // scope of the failure listener, which is tied to this activity's lifecycle.
            val activity = loginConfig.context
            
            // Configure sign-in request
            val signInRequest = BeginSignInRequest.builder()
                .setPasswordRequestOptions(
                    PasswordRequestOptions.builder()
                        .setSupported(true)
                        .build()
                )
                .setGoogleIdTokenRequestOptions(
                    GoogleIdTokenRequestOptions.builder()
                        .setSupported(true)
                        .setServerClientId(googleClientId)
                        .setFilterByAuthorizedAccounts(true)
                        .build()
                )
                .setAutoSelectEnabled(true)
                .build()
            
            // Start sign-in process
            createSignInClient(activity).beginSignIn(signInRequest)
                .addOnSuccessListener { result ->
                    try {
                        // The pending intent from beginSignIn shows the account chooser; its
                        // result comes back through the lambda to handleNewSignInResult.
                        val listenActivity = ListenActivityProviders.listenActivityResult(activity)
                        listenActivity.startIntentSender(
                            result.pendingIntent.intentSender, 0, null, 0, 0, 0, null
                        ) { resultCode, data ->
                            handleNewSignInResult(activity, googleLoginCallback, resultCode, data)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Only a SendIntentException falls back to the older flow; any other
                        // launch error ends the login with code -231.
                        if (e is IntentSender.SendIntentException) {
                            LDLog.e("GoogleManager-> Couldn't start newGoogleLogin UI: ${e.localizedMessage}，change oldGoogleLogin")
                            startOldGoogleLogin(loginConfig, googleClientId, googleLoginCallback)
                        } else {
                            LDLog.e("GoogleManager-> newGoogleLogin success，but encounter error :${e.message}")
                            googleLoginCallback.onError(
                                LDException(
                                    -231,
                                    "Google login failed: ${e.message}"
                                )
                            )
                        }
                    }
                }
                .addOnFailureListener(activity, OnFailureListener { exception ->
                    handleNewLoginFailure(loginConfig, googleClientId, googleLoginCallback, exception)
                })
        } catch (e: Exception) {
            e.printStackTrace()
            LDLog.e("GoogleManager-> start newGoogleLogin error: $e，change oldGoogleLogin")
            startOldGoogleLogin(loginConfig, googleClientId, googleLoginCallback)
        }
    }
}
