package login3

import androidx.lifecycle.viewModelScope
import app.account.ExecuteRequestCoroutine
import com.brireria.cloudphonenet.ui.activity.LoginActivity
import com.ld.common.bean.LoginBean
import kotlinx.coroutines.launch

/**
 * The cancel-logout popup's give-up answer: the account's pending logout is cancelled, and the
 * registerResult observer of [activity] then finishes the login.
 */
class LoginAction(private val activity: LoginActivity, private val bean: LoginBean) : () -> Unit {
    override fun invoke() {
        activity.showLoadingDialog("")
        val viewModel = activity.mViewModel
        viewModel.viewModelScope.launch { viewModel.ExecuteRequestCoroutine(bean.uid, bean.token) }
    }
}
