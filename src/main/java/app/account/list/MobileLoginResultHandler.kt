/*
 * Turns the result of the mobile login call into session state and a _state value. The response is
 * taken with getOrNull and passed to ApiResultParser.parse. A non-null bean clears the old
 * session, is saved with loginByType 6 and reported, and the phone number is stored under
 * key_login_mobile before MOBILE_SUCCESS is set. A null bean is logged and sets FAILED, and so
 * does a failed parse.
 */
package app.account.list

import app.config.KeyValueStore
import app.log.ServiceLocator
import login.LoginManager2
import app.reportsync.LoginLogReporter
import com.ld.common.bean.LoginBean
import com.ld.common.utils.ApiResultParser
import com.ld.common.bean.AccountBean
import com.ld.network.entity.ApiResponse

/**
 * 负责处理切换手机号登录服务器返回的结果
 */
internal class MobileLoginResultHandler(
    private val account: AccountBean,
    private val viewModel: AccountManagerViewModel,
) {

    suspend operator fun invoke(result: Result<ApiResponse<LoginBean>>) {
        result.getOrNull().let { apiResponse ->
            ApiResultParser.parse(apiResponse).onSuccess {
                when {
                    it != null -> {
                        LoginManager2.getInstance().clearLoginSession()
                        // login by mobile
                        it.loginByType = 6
                        LoginManager2.getInstance().saveLoginInfo(it)
                        LoginLogReporter.reportLoginLog()
                        // Keeps the number of the mobile account just logged in under this key.
                        KeyValueStore.getInstance().putString(
                            "key_login_mobile",
                            account.account
                        )
                        viewModel._state.value = AccountFilterType.MOBILE_SUCCESS
                    }

                    else -> {
                        ServiceLocator.logWithTag(
                            null,
                            "账号管理-切换手机号登录server返回数据为空."
                        )
                        viewModel._state.value = AccountFilterType.FAILED
                    }
                }
            }
        }.onFailure {
            viewModel._state.value = AccountFilterType.FAILED
        }
    }
}
