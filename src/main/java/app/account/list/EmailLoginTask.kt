/*
 * Logs in with a saved email account in two steps: a password check through loginWithEmail, then a
 * business login that sends the returned uid and token. The first step runs inline in the caller's
 * coroutine, and if it throws, the message is logged and _state becomes FAILED. The second step
 * runs through launchCatching on the given scope, and its onCompleted callback decides the
 * outcome. Only a parsed, non-null login bean clears the old session, stores the new one and
 * reports EMAIL_SUCCESS.
 */
package app.account.list

import app.coroutine.launchCatching
import app.log.ServiceLocator
import login.LoginManager2
import com.ld.login.LoginMethod as LoginType
import app.reportsync.LoginLogReporter
import app.util.LocaleUtils
import com.ld.common.utils.ApiResultParser
import com.ld.common.bean.AccountBean
import kotlinx.coroutines.CoroutineScope

class EmailLoginTask(private val account: AccountBean, private val viewModel: AccountManagerViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        runCatching {
            viewModel.service.loginWithEmail(
                email = account.account,
                passwd = account.passwd,
            )
        }.onSuccess { response ->
            scope.launchCatching({
                // The system locale is read and sent with the request
                val systemLocale: String = LocaleUtils.getSystemLocaleTag()
                // Sends method EMAIL, the first step's uid and token as pltUid and accessToken,
                // and an empty installReferrer.
                viewModel.service.login(
                    method = LoginType.EMAIL,
                    pltUid = response.uid,
                    accessToken = response.token,
                    local = systemLocale,
                    installReferrer = ""
                )
            }, onCompleted = { apiResultJsonObject ->
                if (apiResultJsonObject.isSuccess) {
                    apiResultJsonObject.getOrNull().let { responseValue ->
                        val apiResponse = responseValue
                        // A successful call whose parsed bean is null still ends in FAILED through
                        // the run branch.
                        ApiResultParser.parse(apiResponse).getOrNull()?.let { loginBean ->
                            LoginManager2.getInstance().clearLoginSession()
                            // login by email
                            loginBean.loginByType = 5
                            // The old session is cleared before this save so the switched account
                            // replaces it; email logins use loginByType 5, mobile ones 6.
                            LoginManager2.getInstance().saveLoginInfo(loginBean)
                            LoginLogReporter.reportLoginLog()
                            viewModel._state.value = AccountFilterType.EMAIL_SUCCESS
                        } ?: kotlin.run {
                            viewModel._state.value = AccountFilterType.FAILED
                        }
                    }
                }
                if (apiResultJsonObject.exceptionOrNull() != null) {
                    ServiceLocator.logErrorMessage("中台登录成功,业务返回失败:" + apiResultJsonObject.getOrNull())
                    viewModel._state.value = AccountFilterType.FAILED
                }
            })
        }.onFailure {
            ServiceLocator.logErrorMessage("中台登录失败: ${it.message}")
            viewModel._state.value = AccountFilterType.FAILED
        }
    }
}
