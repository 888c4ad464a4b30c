/*
 * Holds the account-switch screen's state and starts logins for saved accounts. Both fetch methods
 * launch in viewModelScope, so their work stops when the ViewModel is cleared. Email runs
 * EmailLoginTask, while mobile wraps MobileLoginTask in runCatching and hands the Result to
 * MobileLoginResultHandler. The tasks share the lazily created service and report back only
 * through _state, which they set to EMAIL_SUCCESS, MOBILE_SUCCESS or FAILED.
 */
package app.account.list

import ads.impl.AccountManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel2
import com.ld.common.bean.AccountAddFlag
import com.ld.common.bean.AccountBean
import com.ld.common.server.IAccManagerServer
import com.ld.login.model.LoginModel
import kotlinx.coroutines.launch

class AccountManagerViewModel : BaseViewModel2() {
    /**
     * Created on first use and reused by both login paths, which call loginWithEmail, login and
     * phoneLogin on it.
     */
    val service by lazy { LoginModel() }
    private val account: IAccManagerServer by lazy { AccountManager() }

    // 账号信息
    val accountList: MutableList<AccountBean> by lazy { ArrayList() }
    val accountListLiveData: MutableLiveData<List<AccountBean>> by lazy { MutableLiveData() }
    val loading: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val _state: MutableLiveData<AccountFilterType> by lazy { MutableLiveData() }
    val editMode: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * 默认account
     */
    val defaultAccount by lazy {
        AccountAddFlag()
    }

    suspend fun loadLocalAccounts() = LoadLocalAccountsAction(this)()

    /** Switches to a saved email account: password check, then the business login (EmailLoginTask). */
    fun fetchEmailPwdLogin(bean: AccountBean) {
        viewModelScope.launch { EmailLoginTask(bean, this@AccountManagerViewModel)(this) }
    }

    /** Switches to a saved mobile account; MobileLoginResultHandler saves the session and sets _state. */
    fun fetchMobilePwdLogin(bean: AccountBean) {
        viewModelScope.launch {
            MobileLoginResultHandler(bean, this@AccountManagerViewModel)(
                runCatching { MobileLoginTask(this@AccountManagerViewModel, bean)() },
            )
        }
    }
}
