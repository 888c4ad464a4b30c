/*
 * Implements the login service by reading the current session from LoginManager2. User fields fall
 * back to empty strings when there is no login bean, and the email is chosen by login type. Logout
 * removes push attributes, clears the session and the activity stack, and then opens the login
 * screen. A lazily created LiveData carries bound-email updates from notifyUpdateThirdBindState to
 * observers registered through observeThirdBindStateChange; the lazy holder uses no locking, so it
 * is meant to be used from the main thread.
 */
package login2

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.log.ServiceLocator
import app.util.EmailValidator
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.LoginBean
import com.ld.common.server.ILoginServer
import com.ld.common.server.IPushServer
import com.ld.login.LoginMethod as LoginType
import com.blankj.utilcode.util.ActivityUtils
import login.LoginManager2

class LoginServerImpl : ILoginServer {

    //***************************** 业务：第三方账号绑定 **************************************
    //用于通知绑定邮箱的更新
    private val bindEmailLiveData by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<String>() }

    override fun getEmail(): String? {
        val loginInfo: LoginBean?
        // 5 对应 LoginType.AUTO
        if (getLoginType() == 5) {
            loginInfo = LoginManager2.getInstance().getLoginBean()
            val uname = loginInfo?.uname ?: ""

            // 优先使用 uname（匹配邮箱格式）
            val email = if (EmailValidator.isValid(uname)) {
                uname
            } else {
                // 否则使用 bindLoginEmail 作为邮箱
                LoginManager2.getInstance().getLoginBean()?.bindLoginEmail ?: ""
            }

            ServiceLocator.logWithTag(null, "email-type:$uname, email:$email")

            return email
        } else {
            loginInfo = LoginManager2.getInstance().getLoginBean()
            // 直接返回 bindLoginEmail
            ServiceLocator.logWithTag(null, "other-type:${loginInfo?.bindLoginEmail}")
            return loginInfo?.bindLoginEmail
        }
    }

    override fun getLoginType(): Int = LoginManager2.getInstance().getLoginType()
    override fun getAvatarUrl(): String = getUserInfo()?.portrait ?: ""
    override fun getToken(): String = getUserInfo()?.token ?: ""
    override fun getUid(): String = getUserInfo()?.uid ?: ""
    override fun getUserInfo(): LoginBean? = LoginManager2.getInstance().getLoginBean()

    override fun getUserName(): String = getUserInfo()?.uname ?: ""

    /**
     * True only for login types 2, 3 and 4.
     */
    override fun isThirdLoginType(): Boolean =
        getLoginType() in listOf(3, 2, 4)

    override fun loginOut(current: Activity) {
        // Runs first, while the session data still exists, before clearLoginSession wipes it.
        ServiceLocator.getService(IPushServer::class.java).removePushAttributes(current)
        ServiceLocator.logSystemError("当前登录类型:${LoginManager2.getInstance().getLoginType()}, list:${LoginType.entries.toTypedArray()}")
        // 清理信息
        LoginManager2.getInstance().clearLoginSession()
        // The newest activity survives this call, which is why the login screen is launched next
        // and current is finished explicitly.
        ActivityUtils.finishAllActivitiesExceptNewest()
        LauncherArouterHelper.launchLogin()
        // 当前界面消亡
        current.finish()
    }

    override fun notifyUpdateThirdBindState(bindEmail: String) {
        // 更新缓存的绑定信息
        val loginBean = LoginManager2.getInstance().getLoginBean()
        // The cached bean is changed in place; with no bean, only the LiveData is updated.
        loginBean?.bindLoginEmail = bindEmail

        // LiveData.setValue must be called on the main thread.
        bindEmailLiveData.value = bindEmail
    }

    override fun observeThirdBindStateChange(owner: LifecycleOwner, observer: Observer<String>) {
        bindEmailLiveData.observe(owner, observer)
    }

    companion object {
        @JvmField
        var instance: LoginServerImpl? = null
    }
}
