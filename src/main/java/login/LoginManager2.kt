/*
 * Keeps one process-wide login manager that lazily loads a LoginStateHolder from prefs and serves
 * the current login's token, uid, type and profile to callers. saveLoginInfo writes a LoginBean
 * into that in-memory state, persists its fields to KeyValueStore, then notifies the observer,
 * BrireRiaSDK and Tracker. clearLoginSession ends a third-party session, blanks the same fields,
 * persists the blanks and notifies the same three. Every read goes through getState, so the first
 * read of any getter triggers the prefs load, and refresh swaps in a fresh load while keeping the
 * registered observer.
 */
package login

import android.text.TextUtils
import app.config.KeyValueStore
import app.log.ServiceLocator
import app.track.Tracker
import com.ld.login.LoginMethod as LoginType
import com.blankj.utilcode.util.GsonUtils
import com.ld.common.bean.LoginBean
import com.ld.common.server.IConfigServer
import com.ld.lib_sdk.BrireRiaSDK
import com.ld.login.interfaces.ILoginMaganger

class LoginManager2 private constructor() : ILoginMaganger {

    companion object {
        /**
         * Volatile so a thread that reads holder as non-null also sees the fully built object;
         * getInstance relies on this for its unlocked first check.
         */
        @Volatile
        private var holder: LoginManager2? = null

        /** Kotlin callers write `LoginManager2.instance`; same object as [getInstance]. */
        val instance: LoginManager2 @JvmName("instance") get() = getInstance()

        @JvmStatic
        fun getInstance(): LoginManager2 {
            // The unlocked check skips locking on every call once the instance exists; the second
            // check inside the lock stops two threads that both passed the first from each
            // creating one.
            if (null == holder) {
                synchronized(LoginManager2::class.java) {
                    if (null == holder) {
                        holder = LoginManager2()
                    }
                }
            }
            // Non-null here because the block above assigns holder whenever it was still null.
            return holder!!
        }
    }

	/**
	 * Null until getState loads it; refresh replaces it wholesale rather than mutating it.
	 */
	@Volatile private var state: LoginStateHolder? = null

    val sessionKey: String?
        get() = getState().userInfo.avatarUrl;

    /**
     * Loads persisted state lazily on first access, under the same double-checked pattern, so
     * every later getter shares one LoginStateHolder.
     */
    fun getState(): LoginStateHolder {
        if (state == null) {
            synchronized(this) {
                if (state == null) {
                    state = LoginStateHolder.loadFromPrefs()
                }
            }
        }
        return state!!
    }

    /**
     * Re-reads the stored login from prefs; the login observer already registered is kept.
     */
    fun refresh() {
        synchronized(this) {
            val fresh = LoginStateHolder.loadFromPrefs()
            // Without copying the observer the new holder would have none, and later save or clear
            // calls would notify nobody.
            fresh.observer = state?.observer
            state = fresh
        }
    }

    fun getLoginBean(): LoginBean? {
        return getState().loginState.loginBean
    }

    // Property forms for Kotlin callers (`.uid`, `.token`, ...); the getters beside them serve Java
    // and Kotlin callers that write getUid(). Empty string, never null, when no one is logged in.
    val loginBean: LoginBean? @JvmName("loginBean") get() = getLoginBean()
    val token: String @JvmName("token") get() = getState().loginState.token ?: ""
    val uid: String @JvmName("uid") get() = getState().loginState.uid ?: ""
    val loginType: Int @JvmName("loginType") get() = getLoginType()
    val deviceKey: String @JvmName("deviceKey") get() = getDeviceKey()
    val userName: String get() = getState().userInfo.userName
    val avatarUrl: String get() = getState().userInfo.avatarUrl

    fun getToken(): String = token

    fun getLoginType(): Int {
        return getState().loginState.loginType
    }

    fun getUid(): String = uid

    /** The current user's id as other screens name it; same as [getUid]. */
    fun getUserId(): String = uid

    fun getMyID(): String = uid

    fun getDeviceKey(): String {
        return getState().userInfo.userName
    }

    /**
     * Unlike isLogged, this ignores the loggedIn flag and requires both uid and token to be
     * non-empty; TextUtils.isEmpty also treats null as empty.
     */
    fun hasCredentials(): Boolean {
        val s = getState().loginState
        return !TextUtils.isEmpty(s.uid) && !TextUtils.isEmpty(s.token)
    }

    override fun isLogged(): Boolean {
        return getState().loginState.loggedIn
    }

    fun isLogin(): Boolean = isLogged()

    /**
     * A logged-in account that is not a guest one (LoginBean.status 1 marks a guest).
     */
    fun isFormalUser(): Boolean = isLogged() && getLoginBean()?.status != 1

    /**
     * Records that the user now has a trade (security) password.
     */
    fun updateTradePwdFlag() {
        ServiceLocator.getService(IConfigServer::class.java).cacheHasTradePwd(true)
    }

    fun clearLoginSession() {
        val manager = getState()
        // The stored standard login type decides which third-party session to end; otherwise the local one does
        when (KeyValueStore.getInstance().getInt(0, "key_standard_login_type")) {
            2 -> logoutThirdParty(LoginType.FACEBOOK)
            3 -> logoutThirdParty(LoginType.GOOGLE)
            4 -> logoutThirdParty(LoginType.LINE)
            else -> {
                val localType = when (manager.loginState.loginType) {
                    2 -> LoginType.FACEBOOK
                    3 -> LoginType.GOOGLE
                    4 -> LoginType.LINE
                    else -> LoginType.NONE
                }
                logoutThirdParty(localType)
            }
        }

        //清空登陆信息
        val loginState = manager.loginState
        // Memory is reset first and the same values are then persisted, so prefs end up with ""
        // for token and uid and -1 for the login type.
        loginState.loggedIn = false
        loginState.token = ""
        loginState.uid = ""
        loginState.loginType = -1
        loginState.loginBean = null
        KeyValueStore.getInstance().putString("key_login_token", loginState.token)
        KeyValueStore.getInstance().putString("key_login_uid", loginState.uid)
        KeyValueStore.getInstance().putInt(loginState.loginType, "key_login_by_type")
        val profile = manager.userInfo.profile
        profile.userName = ""
        profile.avatarUrl = ""
        KeyValueStore.getInstance().putString("key_login_user_name", profile.userName)
        KeyValueStore.getInstance().putString("key_login_avatar_url", profile.avatarUrl)
        // Notified only after memory and prefs hold the logged-out values, so an observer reading
        // state sees them.
        manager.observer?.observeLoginStatus(false)
        BrireRiaSDK.getInstance().setUid("")
        Tracker.logout()
    }

    private fun logoutThirdParty(type: LoginType) {
        when (type) {
            // Each call builds a new login helper just to call logout on it.
            LoginType.FACEBOOK -> FacebookLogin().logout()
            LoginType.GOOGLE -> GoogleLogin().logout()
            LoginType.LINE -> LineLogin().logout()
            else -> NoOpLogin().logout()
        }
    }

    fun saveLoginInfo(loginBean: LoginBean) {
        // True only when the bean carries a non-empty phone.
        KeyValueStore.getInstance().putBoolean("key_login_with_mobile", !TextUtils.isEmpty(loginBean.phone))

        //保存登陆信息
        val manager = getState()
        val loginState = manager.loginState
        loginState.loggedIn = true
        loginState.token = loginBean.token
        loginState.uid = loginBean.uid
        loginState.loginBean = loginBean
        val loginByType = loginBean.loginByType
        // 0 keeps the locally stored login type
        if (loginByType != 0) {
            loginState.loginType = loginByType
        }
        ServiceLocator.log("当前登录的类型(inf)是:" + loginBean.loginByType + ", 本地:" + loginState.loginType)
        KeyValueStore.getInstance().putString("key_login_token", loginState.token)
        KeyValueStore.getInstance().putString("key_login_uid", loginState.uid)
        KeyValueStore.getInstance().putInt(loginState.loginType, "key_login_by_type")
        KeyValueStore.getInstance().putString("key_login_mobile", loginBean.phone)
        KeyValueStore.getInstance().putString("private_login_info", GsonUtils.toJson(loginBean))
        val uname = loginBean.uname
        val portrait = loginBean.portrait
        val profile = manager.userInfo.profile
        // A null name or portrait is stored as "", so the profile and its prefs never hold null.
        profile.userName = uname ?: ""
        profile.avatarUrl = portrait ?: ""
        KeyValueStore.getInstance().putString("key_login_user_name", profile.userName)
        KeyValueStore.getInstance().putString("key_login_avatar_url", profile.avatarUrl)
        // Listeners and the SDK are told only after state and prefs are written, mirroring
        // clearLoginSession.
        manager.observer?.observeLoginStatus(true)
        BrireRiaSDK.getInstance().setUid(loginBean.uid)
        BrireRiaSDK.getInstance().setToken(loginBean.token)
        Tracker.login(loginBean.uid)
    }

}
