package app.device3

import androidx.lifecycle.MutableLiveData
import app.callback.DefaultFactory
import app.callback.ServiceFactory
import app.service.LoginModel
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.mine.api.AccountApi
import com.ld.mine.viewmodel.LogoutCondition

class AccountViewModel : BaseViewModel<LoginModel>() {

    /**
     * These values are built on first access. accountApi is used by CheckAccountInvalidCoroutine.
     */
    val accountApi: AccountApi by lazy(AccountApiLambda(0))
    /**
     * This value is written by AccountCheckResultHandler.
     */
    val logoutCondition: MutableLiveData<LogoutCondition> by lazy(DefaultFactory(2))
    /**
     * This value is written by LogoutRequestCoroutine.
     */
    val logoutState: MutableLiveData<Boolean> by lazy(ServiceFactory(1))
}
