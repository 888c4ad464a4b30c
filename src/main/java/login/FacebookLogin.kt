/*
 * Signs in through the Facebook SDK and reports the token, user id, name and picture URI to the
 * caller's callback. login reuses an unexpired current token at once. Otherwise it registers a
 * callback and starts the read-permission flow, whose outcome arrives through that
 * FacebookCallback rather than through onActivityResult. handleAccessToken is the single place
 * that builds the success result, and it can be called from outside the class.
 */
package login

import androidx.activity.ComponentActivity
import android.content.Intent
import app.log.ServiceLocator
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.ld.login.SmileLogin
import app.login2.LoginResult as LoginCallback
import com.ld.login.LoginMethod as LoginType

/**
 * FaceBook 登录类
 */
class FacebookLogin : SmileLogin {
    /**
     * Created once per instance and handed both to registerCallback and to
     * logInWithReadPermissions, which ties the SDK's result to the callback registered in login.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    companion object {
        /**
         * 通过已获取的登录事件令牌处理登录业务
         */
        @JvmStatic
        fun handleAccessToken(accessToken: AccessToken?, loginConfig: LoginParams) {
            // Name and picture come from the SDK's current Profile. When that Profile is null they
            // are null, while token and userId are null only when accessToken is.
            loginConfig.callback.onSuccess(
                LoginType.FACEBOOK,
                LoginCallback(
                    accessToken?.token,
                    accessToken?.userId,
                    Profile.getCurrentProfile()?.name,
                    Profile.getCurrentProfile()
                        ?.getProfilePictureUri(
                            loginConfig.pictureWidth,
                            loginConfig.pictureHeight
                        )
                        ?.toString()
                )
            )
        }
    }

    override fun login(loginConfig: LoginParams) {
        val activity: ComponentActivity = loginConfig.context
        // The configured scopes become the read permissions requested from the user.
        val permissions = loginConfig.scopes.toList()
        //如果之前授权的令牌存在且没有过期，不需要重新登录
        val oldAccessToken: AccessToken? = AccessToken.getCurrentAccessToken()
        if (oldAccessToken != null && !oldAccessToken.isExpired) {
            handleAccessToken(oldAccessToken, loginConfig)
            return
        }

        // Registered before the login starts so that the result of this flow reaches this call's
        // loginConfig.
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onCancel() {
                    // Cancellation is reported through onError, not as a separate outcome.
                    loginConfig.callback.onError(Exception("Facebook login canceled"))
                }

                override fun onError(error: FacebookException) {
                    loginConfig.callback.onError(Exception("Facebook:${error.message}"))
                }

                override fun onSuccess(loginResult: LoginResult) {
                    ServiceLocator.logWithTag(null, "登录成功: $loginResult")
                    handleAccessToken(loginResult.accessToken, loginConfig)
                }
            }
        )
        // NATIVE_WITH_FALLBACK tries the installed Facebook app first and falls back to a web
        // dialog.
        LoginManager.getInstance()
            .setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK)
            .logInWithReadPermissions(activity, callbackManager, permissions)
    }

    override fun logout() {
        // Logout runs only when a current token exists.
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        loginConfig: LoginParams
    ) {
        //FaceBook是回调形式的，因此不处理
    }
}
