/*
 * Opens an email sign-in web page whose query string carries channel, device and locale details,
 * and turns what that page returns into a success or an error on the caller's callback. login only
 * launches the page. onActivityResult must later be called with the same LoginParams, and it acts
 * only on result code 10101.
 */
package login

import android.content.Intent
import android.os.Build
import views.getStringFromRes
import app.log.ServiceLocator
import app.util.ChannelConfig
import com.blankj.utilcode.util.DeviceUtils
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.login.SmileLogin
import com.brireria.cloudphonenet.ui.activity.LoginActivity
import locale.LocaleHelper
import app.login2.LoginResult as LoginCallback
import com.ld.login.LoginMethod as LoginType

/**
 * 邮箱账所登录类
 */
class EmailLogin(private val activity: LoginActivity) : SmileLogin {
    override fun login(loginConfig: LoginParams) {
        val mLocale = LocaleHelper.getCurrentLocale()
        // Builds a tag such as "en-US" from language and country. A locale with no country gives a
        // tag ending in a bare hyphen, e.g. "en-".
        val mLanguage = "${mLocale.language}-${mLocale.country}"
        val url = ServiceLocator.getConfigServer().obtainEmailLoginLink()
        val mCid = ChannelConfig.getChannelInfo().mainChannelId
        val mSubCid = ChannelConfig.getChannelInfo().subChannelId
        val mUid = DeviceUtils.getAndroidID()
        val mBrand = Build.MANUFACTURER
        val mModes = DeviceUtils.getModel()
        val title = R.string.string_email_login.getStringFromRes()
        // The parameter order is fixed. appId is a constant, and every other value comes from the
        // lines above, appended as it is.
        val mUrl =
            "$url?switchView=" + "logonGo&appId=" + "8889&mainChannelId=" + "$mCid&subChannelId=" + "$mSubCid&mid=" + "$mUid&loginSource=" + "android&language=" + "$mLanguage&phoneBrand=" + "$mBrand&phoneModel=" + mModes
        LauncherArouterHelper.launchEmailLogin(
            activity,
            title,
            mUrl
        )
    }

    override fun logout() {
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        loginConfig: LoginParams
    ) {
        // Any other result code is ignored, so no callback fires at all in that case.
        if (resultCode == 10101) {
            val token = data?.getStringExtra("token")
            val uid = data?.getStringExtra("uid")
            val email = data?.getStringExtra("email")
            val passwd = data?.getStringExtra("passwd")
            // Both uid and token must be non-empty, so a null data intent ends here as an error.
            // email and passwd may be null and are passed through unchecked.
            if (uid.isNullOrEmpty() || token.isNullOrEmpty()) {
                loginConfig.callback.onError(IllegalArgumentException("token is null"));
            } else {
                loginConfig.callback.onSuccess(
                    LoginType.EMAIL,
                    LoginCallback(token, uid, null, null, email, passwd)
                );
            }
        }
    }
}
