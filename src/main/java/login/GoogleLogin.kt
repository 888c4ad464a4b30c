/*
 * Starts Google sign-in for an ID token and email, then turns the returned account into a success
 * result, with failures going to the same callback as errors. login saves the client id, checks
 * Play services and launches the sign-in intent with request code 1001. The caller must forward
 * the activity result to onActivityResult, which acts only on that code. logout reads the saved
 * client id back to build matching options, so it signs out only after login has stored one.
 */
package login

import android.content.Intent
import androidx.activity.ComponentActivity
import app.config.KeyValueStore
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.ld.login.SmileLogin
import app.login2.LoginResult as LoginCallback
import com.ld.login.LoginMethod as LoginType

class GoogleLogin : SmileLogin {
    override fun login(loginConfig: LoginParams) {
        val srcSIServed = loginConfig.googleClientId
        val loginCallback = loginConfig.callback
        val currentAct: ComponentActivity = loginConfig.context
        // A null or blank client id stops here, before anything is stored or launched.
        if (srcSIServed.isNullOrBlank()) {
            loginCallback.onError(Exception("Please set googleClientId in SmileConfig."))
            return
        }
        //保存客户端id到本地，后续退出登录时使用
        KeyValueStore.getInstance().putString("googleClientId", srcSIServed)
        // Any status other than SUCCESS ends in an error rather than a prompt to install or update
        // Play services.
        if (GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(currentAct) == ConnectionResult.SUCCESS
        ) {
            // 配置 google 登录
            val scope = GoogleSignInOptions.DEFAULT_SIGN_IN //设置请求用户的默认配置

            val options = GoogleSignInOptions.Builder(scope)
                .requestIdToken(srcSIServed)
                .requestEmail() //并可以获取到用户的邮箱
                .build()
            val intent: Intent =
                GoogleSignIn.getClient(currentAct, options).signInIntent
            // The 1001 here must match the code checked in onActivityResult.
            currentAct.startActivityForResult(intent, 1001)
        } else {
            loginCallback.onError(Exception("Please equip the Google Service."))
        }
    }

    override fun logout() {
        // runCatching discards any exception thrown during sign-out, so logout never reports a
        // failure.
        runCatching {
            val cliId = KeyValueStore.getInstance()
                .getStringWithDefault("googleClientId", "") ?: return@runCatching
            // Sign-out needs a foreground activity. With none, it is skipped silently.
            val activity = ActivityUtils.getTopActivity()
            if (cliId.isNotEmpty() && null != activity) {
                val scope = GoogleSignInOptions.DEFAULT_SIGN_IN //设置请求用户的默认配置
                val options = GoogleSignInOptions.Builder(scope)
                    .requestIdToken(cliId)
                    .requestEmail() //并可以获取到用户的邮箱
                    .build()
                GoogleSignIn.getClient(activity, options)?.signOut()
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        loginConfig: LoginParams
    ) {
        // Other request codes are ignored without calling the callback.
        when (requestCode) {
            1001 -> {
                // google 登录成功按要求拿到相应的信息
                val task =
                    GoogleSignIn.getSignedInAccountFromIntent(data)
                // On success the account is mapped to a result, and on failure the exception goes
                // to onError. The two outcomes are exclusive, so exactly one listener reports.
                task
                    .addOnFailureListener { e ->//失败
                        loginConfig.callback.onError(e)
                    }
                    .addOnSuccessListener { account ->
                        loginConfig.callback.onSuccess(
                            LoginType.GOOGLE,
                            LoginCallback(
                                account.idToken,
                                account.id,
                                account.displayName,
                                account.photoUrl?.toString(),
                                account.email
                            )
                        )
                    }
            }
        }
    }
}
