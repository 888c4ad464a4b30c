/*
 * Calls phoneLogin with the saved phone number, country code and password, the system locale tag
 * and no referrer, and returns the raw response; any thrown error is caught by the caller's
 * runCatching.
 */
package app.account.list

import app.util.LocaleUtils
import com.ld.common.bean.AccountBean
import com.ld.common.bean.LoginBean
import com.ld.network.entity.ApiResponse

internal class MobileLoginTask(
    private val viewModel: AccountManagerViewModel,
    private val account: AccountBean
) {

    suspend operator fun invoke(): ApiResponse<LoginBean> = viewModel.service.phoneLogin(
        phone = account.account,
        code = account.countryCode,
        password = account.passwd,
        local = LocaleUtils.getSystemLocaleTag(),
        referrer = null,
    )
}
