/*
 * Signs in with the Facebook SDK. login wraps the config callback in a LoginCallback, signals
 * start, and checks the context. An unexpired cached access token is reported straight away.
 * Otherwise, it registers a result callback on the shared LoginManager and launches a
 * read-permission login through the private CallbackManager. Both paths build an LDLoginResult
 * from the token plus the current Profile. logout clears the SDK session only when a token is
 * active, and revokeAccess just logs out.
 */
package com.ld.smile.login.impl

import android.app.Activity
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDLogin
import com.ld.smile.login.LDLoginResult
import com.ld.smile.login.LoginConfig
import com.ld.smile.login.LoginMode
import com.ld.smile.login.base.LoginCallback
import com.ld.smile.login.util.LDLoginUtil
import com.ld.smile.util.LDLog

internal class FacebookLogin : LDLogin {

    /**
     * The same manager is used both to register and to launch, so the SDK can route the login
     * result to the registered callback.
     */
    private var callbackManager: CallbackManager?

    init {
        callbackManager = CallbackManager.Factory.create()
    }

    override fun login(config: LoginConfig) {
        val context = config.context
        val callback = LoginCallback(LoginMode.FACEBOOK, config.callback)
        callback.onStart()

        // Login stops here when the context check fails.
        if (!LDLoginUtil.checkNullOrEmpty(context, "context", callback)) {
            return
        }

        val permissions = config.fbPermissions

        // A live cached token skips the Facebook UI entirely.
        val token = AccessToken.getCurrentAccessToken()
        if (token != null && !token.isExpired) {
            LDLog.e("FacebookLogin-> get local access token: $token")
            buildLoginResult(token, config, callback)
            return
        }

        // A new anonymous callback is registered on the singleton LoginManager on every login
        // call, before logInWithReadPermissions.
        LoginManager.getInstance()
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    LDLog.e("FacebookLogin-> fb login success: $result")
                    notifyLoginResult(result.accessToken, config, callback)
                }

                override fun onCancel() {
                    LDLog.i("FacebookLogin-> fb login canceled")
                    callback.onCancel(LDException("Facebook login canceled"))
                }

                override fun onError(exception: FacebookException) {
                    LDLog.e("FacebookLogin-> fb login failed: $exception")
                    // Errors are reported with code -250, and a fixed message is used when the SDK
                    // gives none.
                    callback.onError(LDException(-250, exception.message ?: "facebook login error"))
                }
            })
        LoginManager.getInstance()
            .setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK)
            .logInWithReadPermissions(context, callbackManager!!, permissions)
    }

    override fun logout() {
        // When no token is active, logout does nothing.
        if (AccessToken.isCurrentAccessTokenActive()) {
            LDLog.i("FacebookLogin-> logout success")
            LoginManager.getInstance().logOut()
        }
    }

    override fun revokeAccess(activity: Activity) {
        LDLog.i("FacebookLogin-> revokeAccess")
        logout()
    }


    companion object {

        fun notifyLoginResult(
            token: AccessToken, config: LoginConfig, callback: LoginCallback
        ) {
            buildLoginResult(token, config, callback)
        }

        private fun buildLoginResult(
            token: AccessToken, config: LoginConfig, callback: LoginCallback
        ) {
            val accessToken = token.token

            val userId = token.userId
            // Profile.getCurrentProfile may still be null, in which case nickname and image URL
            // stay null. The picture size comes from config.profileWidth and config.profileHeight.
            val nickname = Profile.getCurrentProfile()?.name
            val profileImgUrl =
                Profile.getCurrentProfile()
                    ?.getProfilePictureUri(config.profileWidth, config.profileHeight)
                    ?.toString()

            callback.onSuccess(LDLoginResult(accessToken, userId, nickname, profileImgUrl))
        }

    }

}
