/*
 * Holds the account screen's LiveData and starts the invalid-account check. checkAccountInvalid
 * reads the current session and runs CheckAccountInvalidCoroutine in viewModelScope. It then hands
 * the wrapped outcome to AccountCheckResultHandler, which writes logoutCondition.
 */
package app.device3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callback.DefaultFactory
import app.callback.ServiceFactory
import app.service.LoginModel
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.mine.api.AccountApi
import com.ld.mine.viewmodel.LogoutCondition
import kotlinx.coroutines.launch
import session.UserSession
import network.ApiManager

class AccountViewModel : BaseViewModel<LoginModel>() {

    val accountApi: AccountApi by lazy { ApiManager.retrofit().create(AccountApi::class.java) }
    val logoutCondition: MutableLiveData<LogoutCondition> by lazy { DefaultFactory(1)() as MutableLiveData<LogoutCondition> }
    val logoutState: MutableLiveData<Boolean> by lazy { ServiceFactory(2)() as MutableLiveData<Boolean> }

    /** Asks the server whether the account can be logged out; the answer lands in logoutCondition. */
    fun checkAccountInvalid() {
        val session = UserSession.current()
        viewModelScope.launch {
            // runCatching keeps every failure inside the Result, including a null uid or token
            // hitting the coroutine's non-null assertions, so the handler still posts a condition
            // and the launch does not crash.
            val result = runCatching { CheckAccountInvalidCoroutine(this@AccountViewModel, session.uid, session.token).run() }
            AccountCheckResultHandler(this@AccountViewModel).handle(result)
        }
    }
}
