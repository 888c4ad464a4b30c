/*
 * Singleton LoginService that answers login-state questions by reading the current login type and
 * LoginBean from AccountManager. The login type is an Int that is compared against LoginMethod
 * ordinals. A bound email is written both into the stored bean and into a LiveData that lifecycle
 * owners observe. Logout clears the account, then opens the login screen and closes the calling
 * activity.
 */
package com.ld.login.service

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.OooO00o_2
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.LoginBean
import com.ld.common.utils.StringUtils
import com.ld.login.LoginMethod
import com.ld.login.impl.AccountManager
import provider.LoginService
import provider.LogoutTag
import provider.PayLogger

class LoginServiceImpl private constructor() : LoginService {

    companion object {

        private var instance: LoginServiceImpl? = null

        /**
         * The second null check inside synchronized stops two threads that both saw null from each
         * creating an instance.
         */
        fun getInstance(): LoginServiceImpl {
            return instance ?: synchronized(this) {
                return instance ?: LoginServiceImpl().also {
                    instance = it
                }
            }
        }
    }

    /**
     * This LiveData is created on first access, and every observer registered through
     * observeBindEmail shares it.
     */
    private val thirdBindEmailLive: MutableLiveData<String> by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<String>() }

    override fun release() {
    }

    override fun getLoginType(): Int {
        return AccountManager.getInstance().getLoginType()
    }

    override fun isEmailLogin(): Boolean {
        return getLoginType() == LoginMethod.EMAIL.ordinal
    }

    override fun isThirdPartyLogin(): Boolean {
        val loginList = mutableListOf(
            LoginMethod.GOOGLE.ordinal,
            LoginMethod.FACEBOOK.ordinal,
            LoginMethod.LINE.ordinal
        )
        // Only Google, Facebook and Line count as third-party logins, so any other stored type,
        // EMAIL's ordinal included, gives false.
        return loginList.contains(getLoginType())
    }

    fun getBindEmailLive(): MutableLiveData<String> {
        return thirdBindEmailLive
    }

    override fun observeBindEmail(owner: LifecycleOwner, observer: Observer<String>) {
        getBindEmailLive().observe(owner, observer)
    }

    /**
     * With no stored bean, the bean update is skipped but the LiveData is still set, so observers
     * fire either way. Setting value must happen on the main thread.
     */
    override fun setBindEmail(bindEmail: String) {
        AccountManager.getInstance().getLoginBean()?.let {
            it.bindLoginEmail = bindEmail
        }
        getBindEmailLive().value = bindEmail
    }

    override fun getLoginBean(): LoginBean? {
        return AccountManager.getInstance().getLoginBean()
    }

    // Email logins use the account name when it passes the check, otherwise the bound email
    override fun getEmail(): String? {
        return if (isEmailLogin()) {
            val unameEmail = AccountManager.getInstance().getLoginBean()?.uname ?: ""
            val bindEmail = if (StringUtils.isNotEmpty(unameEmail)) {
                unameEmail
            } else {
                AccountManager.getInstance().getLoginBean()?.bindLoginEmail ?: ""
            }
            PayLogger.log(message = "email-type:$unameEmail, email:$bindEmail")
            bindEmail
        } else {
            // Unlike the email branch, this branch can return null.
            val bindEmailOther = AccountManager.getInstance().getLoginBean()?.bindLoginEmail
            PayLogger.log(message = "other-type:$bindEmailOther")
            bindEmailOther
        }
    }

    override fun getUid(): String {
        // Returns an empty string rather than null when no LoginBean is stored.
        return getLoginBean()?.uid ?: ""
    }

    override fun getToken(): String {
        return getLoginBean()?.token ?: ""
    }

    override fun logout(current: Activity) {
        PayLogger.withTag(LogoutTag::class.java).logActivity(current)
        // This is logged before AccountManager.logout, so the recorded type belongs to the session
        // being ended.
        PayLogger.write("当前登录类型:${getLoginType()}, list:${LoginMethod.values()}")

        AccountManager.getInstance().logout()
        OooO00o_2.OooOO0o()
        // The login screen is launched before the current activity is finished.
        LauncherArouterHelper.launchLogin()
        current.finish()
    }
}
