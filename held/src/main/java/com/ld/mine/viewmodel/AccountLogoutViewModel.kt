/*
 * Collects the account-logout preconditions and submits the logout request, publishing each result
 * to its own LiveData for observers. checkLogoutConditions reads uid and token from the current
 * UserSession and queries the account API through launchNetResult. requestLogoutAccount goes
 * through the model instead. Both methods are independent, and each call posts a fresh value.
 */
package com.ld.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.server.ServerManager
import com.ld.mine.api.AccountApi
import com.ld.mine.model.AccountLogoutModel
import me.kang.engine.launchNetResult
import session.UserSession
import network.ApiManager
import kotlinx.coroutines.launch

class AccountLogoutViewModel : BaseViewModel<AccountLogoutModel>() {

    private val accountApi: AccountApi by lazy { ApiManager.instance.create(AccountApi::class.java) }

    val logoutConditionLiveData: MutableLiveData<LogoutCondition> by lazy { MutableLiveData() }

    val logoutRequestLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    fun checkLogoutConditions() {
        ServerManager.logMessage(msg = "request invalid server!")
        val uid = UserSession.current().uid
        val token = UserSession.current().token
        // On a failed request the content is null. The error is only logged, and a LogoutCondition
        // with both checks false is still posted, so observers always get a value.
        viewModelScope.launchNetResult(request = {
            accountApi.checkAccountInvalid(uid!!, token!!)
        }, onResponse = { result ->
            val content = result.getOrNull()?.data
            result.exceptionOrNull()?.let { error ->
                ServerManager.logMessage(msg = "check invalid server error: ${error.message}")
            }
            val condition = LogoutCondition(checkDevice = content?.checkDevice ?: false, checkWallet = content?.checkWallet ?: false)
            logoutConditionLiveData.value = condition
        })
    }

    fun requestLogoutAccount() {
        viewModelScope.launch {
            val result = try {
                // A missing model, response or data all yield false, the same as a thrown
                // exception, so the posted value is never null.
                model?.requestLogoutAccount()?.run { data?.isRequestLogout ?: false } ?: false
            } catch (e: Exception) {
                e.message
                false
            }
            logoutRequestLiveData.value = result
        }
    }
}
