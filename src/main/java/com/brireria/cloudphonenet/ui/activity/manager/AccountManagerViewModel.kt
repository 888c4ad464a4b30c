/*
 * Holds the state for switching between locally stored accounts. loadAccountList reads saved
 * accounts on a background thread, then refills accountList and publishes it on the main thread.
 * switchAccount picks a mobile or email login path from the bean's loginType. On a non-null login
 * result, each path ends the current session, records the new one and posts a SwitchAccountResult
 * to the live data returned by getSwitchResult. The lazy properties are built by the extension
 * functions at the end of the file.
 */
package com.brireria.cloudphonenet.ui.activity.manager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.common.bean.AccountAddFlag
import com.ld.common.bean.AccountBean
import com.ld.common.server.IAccManagerServer
import com.ld.common.server.ServerManager
import com.ld.common.utils.ApiResultParser
import app.util.LocaleUtils
import com.ld.login.LoginMethod
import com.ld.login.model.LoginModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.kang.engine.arch.mvvm.ArchViewModel
import me.kang.engine.launchRequest
import cache.KeyValueCache
import session.UserSession

class AccountManagerViewModel : ArchViewModel() {
    private val loginModel by lazy { newLoginModel() }

    val loadingState by lazy { newLoadingLiveData() }
    val accountListLiveData by lazy { newAccountListLiveData() }
    val accountList by lazy { newAccountList() }
    /**
     * Starts with exactly one default AccountAddFlag entry.
     */
    val addFlagList by lazy { defaultAddFlags() }

    /**
     * The JvmName rename keeps this property's generated getter from clashing with the JVM
     * signature of getSwitchResult below.
     */
    @get:JvmName("switchResultProperty")
    private val switchResult by lazy { newSwitchResultLiveData() }

    fun removeAccount(bean: AccountBean) {
        // Tries equality-based removal first. If no element is equal, it falls back to dropping
        // every entry whose uid matches, so duplicate entries for that account all go.
        val removed = accountList.remove(bean)
        if (!removed) {
            accountList.removeAll { isSameAccount(bean, it) }
        }
    }

    fun loadAccountList() {
        viewModelScope.launch(Dispatchers.Default) {
            ServerManager.getService(IAccManagerServer::class.java).apply {
                val list = queryLocalAccount()
                // The list is cleared and refilled only on the main thread, so observers never see
                // it half rebuilt. A null query result leaves it empty.
                withContext(Dispatchers.Main) {
                    accountList.apply {
                        clear()
                        list?.let { addAll(it) }
                    }
                    // The same mutable list instance is posted on every load, so later edits
                    // through removeAccount also change the value observers already hold.
                    accountListLiveData.value = accountList
                }
            }
        }
    }

    fun switch2MobileAccount(bean: AccountBean) {
        // Logs in again with the stored phone number, country code and password, passing the
        // system locale tag.
        viewModelScope.launchRequest(
            block = {
                loginModel.phoneLogin(
                    bean.account,
                    bean.countryCode,
                    bean.passwd,
                    LocaleUtils.getSystemLocaleTag(),
                    null
                )
            },
            onCompleted = {
                ApiResultParser.parse(it.getOrNull())
                    .onSuccess {
                        // A successful call with no login data is treated as a failure.
                        if (it != null) {
                            // The old session is ended before the new result is saved, so the two
                            // users are never active together.
                            UserSession.getInstance().loginOut()
                            it.loginByType = LoginMethod.MOBILE.ordinal
                            UserSession.getInstance().loginSucceed(it)
                            // Stores the switched phone number under this key in the key-value
                            // cache.
                            KeyValueCache.getInstance().put("key_login_mobile", bean.account)
                            switchResult.value = SwitchAccountResult.MOBILE_SUCCESS
                        } else {
                            ServerManager.logWarning("账号管理-切换手机号登录server返回数据为空.")
                            switchResult.value = SwitchAccountResult.FAILED
                        }
                    }.onFailure {
                        switchResult.value = SwitchAccountResult.FAILED
                    }
            }
        )
    }

    fun getSwitchResult(): MutableLiveData<SwitchAccountResult> {
        return switchResult
    }

    /**
     * Works in two steps. The email login yields a uid and token, and those are passed to the main
     * login; a failure in either step posts FAILED.
     */
    fun switch2EmailAccount(bean: AccountBean) {
        viewModelScope.launch {
            val result = runCatching {
                loginModel.loginWithEmail(bean.account, bean.passwd)
            }
            result
                .onSuccess { middleGroundLoginBean ->
                    launchRequest(
                        block = {
                            loginModel.login(
                                LoginMethod.EMAIL,
                                middleGroundLoginBean.uid,
                                middleGroundLoginBean.token,
                                LocaleUtils.getSystemLocaleTag(),
                                ""
                            )
                        },
                        onCompleted = { resp ->
                            resp
                                .onSuccess {
                                    // Null parsed data counts as a failure even though the request
                                    // itself succeeded.
                                    val loginResult = ApiResultParser.parse(it).getOrNull()
                                    if (loginResult != null) {
                                        UserSession.getInstance().loginOut()
                                        loginResult.loginByType = LoginMethod.EMAIL.ordinal
                                        UserSession.getInstance().loginSucceed(loginResult)
                                        switchResult.value = SwitchAccountResult.EMAIL_SUCCESS
                                    } else {
                                        switchResult.value = SwitchAccountResult.FAILED
                                    }
                                }.onFailure {
                                    // The failure log includes the raw response, if one exists.
                                    ServerManager.logError("中台登录成功,业务返回失败:${resp.getOrNull()}")
                                    switchResult.value = SwitchAccountResult.FAILED
                                }
                        }
                    )
                }.onFailure {
                    ServerManager.logError("中台登录失败: ${it.message}")
                    switchResult.value = SwitchAccountResult.FAILED
                }
        }
    }

    fun switchAccount(bean: AccountBean) {
        // Stored loginType integers are matched against enum ordinals, so reordering LoginMethod
        // would send saved accounts down a different path.
        when (bean.loginType) {
            LoginMethod.EMAIL.ordinal -> {
                this.switch2EmailAccount(bean)
            }

            LoginMethod.MOBILE.ordinal -> {
                this.switch2MobileAccount(bean)
            }

            else -> {
                ServerManager.logWarning("切换账户-vm 不满足email/mobile cond, 已经滤掉")
                // Types other than email or mobile post NONE without making any request.
                switchResult.value = SwitchAccountResult.NONE
            }
        }
    }

}

 inline fun AccountManagerViewModel.newAccountListLiveData() : MutableLiveData<List<AccountBean>> {
    return MutableLiveData<List<AccountBean>>()
}

 inline fun ArchViewModel.newLoadingLiveData() : MutableLiveData<Boolean> {
    return MutableLiveData<Boolean>()
}

 inline fun AccountManagerViewModel.newLoginModel() : LoginModel {
    return LoginModel()
}

 inline fun AccountManagerViewModel.defaultAddFlags() : List<AccountAddFlag> {
    return listOf(AccountAddFlag())
}

 inline fun AccountManagerViewModel.newSwitchResultLiveData() : MutableLiveData<SwitchAccountResult> {
    return MutableLiveData<SwitchAccountResult>()
}

 inline fun AccountManagerViewModel.newAccountList() : MutableList<AccountBean> {
    return mutableListOf<AccountBean>()
}

 /**
  * Two beans count as the same account when only their uid values are equal.
  */
 inline fun AccountManagerViewModel.isSameAccount(a: AccountBean, b: AccountBean) : Boolean {
    return b.uid == a.uid
}
