/*
 * Signs users in with Google and reports the result through the callback in LoginConfig. login
 * checks that a client id is set, saves it in PreferenceStore, checks for Google Play services,
 * then starts the sign-in activity with requestCodeSignIn. The host must pass that activity's
 * result to onActivityResult, which reports either the account or an error. logout rebuilds the
 * same options from the saved id and signs out.
 */
package com.ld.login.impl

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.ld.login.LoginMethod
import loginapi.GoogleServiceChecker
import loginapi.LoginConfig
import loginapi.LoginPlatform
import loginapi.LoginUserInfo
import storage.PreferenceStore

/**
 * 实现Google登录功能
 */
class GoogleLogin : LoginPlatform {

    companion object {
        /**
         * onActivityResult ignores any result whose request code differs from this value.
         */
        const val requestCodeSignIn = 1001
        const val clientIdKey = "googleClientId"
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
        loginConfig: LoginConfig
    ) {
        if (requestCode == requestCodeSignIn) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(intent)
            // A failure is reported as canceled only when it is an ApiException whose message
            // matches this exact text; any other failure passes its message on.
            task.addOnFailureListener { e ->
                if (e is ApiException && e.message == "12501: ") {
                    loginConfig.onLoginCallback?.onError(Exception("Google login canceled"))
                } else {
                    loginConfig.onLoginCallback?.onError(Exception("Google login failed: " + e.message))
                }
            }
            task.addOnSuccessListener { account ->
                loginConfig?.onLoginCallback?.onResult(
                    LoginMethod.GOOGLE,
                    LoginUserInfo(
                        idToken = account?.idToken,
                        userId = account?.id,
                        userName = account?.displayName,
                        imageUrl = account?.photoUrl?.toString()
                    )
                )
            }
        }
    }

    override fun login(loginConfig: LoginConfig) {
        val clientId = loginConfig.googleClientId
        val context = loginConfig.context
        if (clientId.isNullOrBlank()) {
            loginConfig.onLoginCallback?.onError(Exception("Please set googleClientId in SmileConfig."))
            return
        }
        // The id is saved before the Play services check, so logout can still find it even if
        // login stops there.
        PreferenceStore.getInstance().put(clientIdKey, clientId)
        if (!GoogleServiceChecker.isGooglePlayServicesAvailable(context)) {
            loginConfig.onLoginCallback?.onError(Exception("Please equip the Google Service."))
            return
        }
        // requestIdToken with the client id is what fills account.idToken, which becomes
        // LoginUserInfo.idToken.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(clientId).requestEmail().build()
        val client = GoogleSignIn.getClient(context, gso)
        context.startActivityForResult(client?.signInIntent, requestCodeSignIn)
    }

    override fun logout() {
        try {
            val clientId = PreferenceStore.getInstance().getString(clientIdKey, "")
            val activity = ActivityUtils.getTopActivity()
            // An empty saved id means login never stored one; then, or with no top activity,
            // logout does nothing.
            if (clientId.isNotEmpty() && activity != null) {
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(clientId).requestEmail().build()
                val client = GoogleSignIn.getClient(activity, gso)
                client?.signOut()
            }
        } catch (e: Throwable) {
        }
    }
}
