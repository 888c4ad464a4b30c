package app.account.list

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel2
import com.ld.common.bean.AccountBean

/**
 * The login tasks and handlers report their outcomes by writing _state directly from outside this
 * class.
 */
class AccountManagerViewModel : BaseViewModel2() {
    val service by service<IConfigApi5>()
    private val account: Account by lazy { AccountImpl() }

    // 账号信息
    val accountList: List<AccountBean> by lazy { ArrayList() }
    val loading: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val _state: MutableLiveData<AccountFilterType> by lazy { MutableLiveData() }

    /**
     * 默认account
     */
    val defaultAccount by lazy {
        AccountBean()
    }

}
