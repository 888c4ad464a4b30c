/*
 * Shows the saved accounts of the logged-in user in a list, with an edit mode that is toggled from
 * the title. Once the view is ready, the view model loads the local accounts off the main thread.
 * Its account LiveData is then rebuilt here into rows: plain accounts first, then the view model's
 * default account, then one entry per third-party login type. Item and child clicks are only wired
 * up when a user is logged in, and row clicks also check the login state again at click time.
 */
package com.brireria.cloudphonenet.ui.activity.manager

import app.account.list.AccountManagerViewModel
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.login2.AuthorNameFormatter
import app.base.BaseActivity2
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.AccountBean
import com.ld.common.bean.AccountState
import com.ld.common.bean.ThirdPartyAccountBean
import com.ld.common.server.ILoginServer
import com.ld.cph.gl.R
import com.lxj.xpopup.impl.LoadingPopupView
import kotlin.comparisons.compareValues
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.layoutbinding.EmptyListBinding
import app.callbacks2.CallbackDispatch
import app.factory2.ActivityClickHandler
import app.factory2.MultiCallbackHandler
import app.track.SwitchFunction
import login.LoginManager2
import app.log.ServiceLocator
import views.setOnClickListeners

@Route(path = "/module_login/account_manager")
class AccountManagerActivity :
    BaseActivity2<EmptyListBinding, AccountManagerViewModel>(EmptyListBinding::inflate),
    View.OnClickListener {

    val adapter by lazy { AccountManagerAdapter() }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var loadingPopup: LoadingPopupView? = null

    override fun getImmersionTitleBar(): View = binding.header

    override fun initView() {
        super.initView()

        setOnClickListeners(this, binding.backButton, binding.titleText)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@AccountManagerActivity.adapter
        }

        // If no one is logged in, this opens login and returns early, so the adapter's item
        // listeners below are never installed.
        if (!LoginManager2.getInstance().isLogged) {
            LauncherArouterHelper.launchLogin()
            return
        }

        adapter.setOnItemClickListener { a, view, position ->
            if (LoginManager2.getInstance().isLogged) {
                MultiCallbackHandler(this, 2).onItemClick(a, view, position)
            }
        }
        adapter.setOnItemChildClickListener { a, view, position ->
            when (view.id) {
                // an account row's delete icon (edit mode) asks, then removes the account
                R.id.iconTwo -> ActivityClickHandler(this, 0).onItemChildClick(a, view, position)
                // Logs out only when a session exists, but closes the screen in either case.
                R.id.login_button -> {
                    if (LoginManager2.getInstance().isLogged) {
                        logout()
                    }
                    finish()
                }
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()

        viewModel.editMode.observe(this, SwitchFunction(this, 6))
        viewModel.accountListLiveData.observe(this) { accountBeans ->
            val items = buildAccountList(accountBeans)
            adapter.setList(items)
        }
        viewModel.loading.observe(this) { loadingPopup?.dismiss() }
        // A switch's outcome closes the loading popup and refreshes the list (or restarts main)
        viewModel._state.observe(this) { CallbackDispatch(this, 2)(it) }
    }

    override fun onClick(v: View) {
        when (v) {
            // Back leaves edit mode first and only finishes the activity when edit mode is already
            // off.
            binding.backButton -> if (viewModel.editMode.value == true) viewModel.editMode.value =
                false else finish()

            // A null edit-mode value counts as off, so the first tap turns edit mode on.
            binding.titleText -> viewModel.editMode.value = !(viewModel.editMode.value == true)
        }
    }


    override fun afterViewReady() {
        super.afterViewReady()
        refreshAccountList()
    }

    fun refreshAccountList() {
        // Runs in the view model's scope on a background dispatcher, so the load is cancelled when
        // the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.loadLocalAccounts()
        }
    }

    /**
     * Example: saved accounts uid 5 and uid 7 with uid 9 logged in give [uid 9, uid 5, uid 7]. If
     * uid 5 is logged in, the list stays [uid 5, uid 7] and uid 5 is the selected row. A null list
     * yields just the logged-in account.
     */
    fun buildAccountList(account: List<AccountBean>?): List<Any> {
        // the logged-in account goes first when it is not among the saved ones
        val curAccounts = mutableListOf<AccountBean>().apply {
            if (account.orEmpty().none { it.uid == LoginManager2.getInstance().uid }) add(
                AccountBean(
                    uid = LoginManager2.getInstance().uid,
                    token = LoginManager2.getInstance().token,
                    userPortrait = LoginManager2.getInstance().sessionKey,
                    userName = AuthorNameFormatter.maskEmail(LoginManager2.getInstance().deviceKey),
                    loginType = LoginManager2.getInstance().loginType,
                    countryCode = LoginManager2.getInstance().loginBean?.countryCode ?: "",
                    account = "",
                    passwd = ""
                )
            )
            account?.let { addAll(it) }
        }
        val accounts = ArrayList<AccountBean>()
        val thirdpartyAccounts = ArrayList<ThirdPartyAccountBean>()

        for (value: AccountBean in curAccounts) {

            when (value.loginType) {
                // third-party login types get one entry each
                3, 2, 4 -> {

                    val loginType = value.loginType
                    if (thirdpartyAccounts.none { it.loginType == loginType }) {
                        thirdpartyAccounts.add(ThirdPartyAccountBean(loginType, 0))
                    }
                }

                else -> accounts.add(value)
            }
        }

        // The stable sort keeps insertion order among equal sort values, so entries that all have
        // sort 0 stay in first-seen order.
        val sortedThirdpartyAccounts =
            thirdpartyAccounts.sortedWith(AccountSortComparator())

        val beans = accounts.map { AccountState(isSelect = false, bean = it) }
        // Only the first row whose uid matches the session is marked. No row is marked if the
        // logged-in account uses a third-party type, because it went to the collapsed entries
        // instead.
        beans.firstOrNull { it.bean.uid == LoginManager2.getInstance().uid }?.isSelect = true
        val other = viewModel.defaultAccount
        val fixedOthers = beans + other + sortedThirdpartyAccounts

        return fixedOthers
    }

    fun logout() {
        // Delegates logout to the login service found through the service locator, passing this
        // activity.
        ServiceLocator.getService(ILoginServer::class.java).loginOut(this)
    }


    /**
     * Orders entries by ascending sort value; compareValues places a null value before any
     * non-null one.
     */
    private class AccountSortComparator : Comparator<ThirdPartyAccountBean> {
        override fun compare(o1: ThirdPartyAccountBean, o2: ThirdPartyAccountBean) =
            compareValues(o1.sort, o2.sort)
    }

}
