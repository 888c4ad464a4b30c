package app.account.list

import app.util.LocaleUtils
import com.ld.common.bean.AccountBean
import com.ld.network.entity.ApiResponse

internal class MobileLoginTask(
    private val viewModel: AccountManagerViewModel,
    private val account: AccountBean
) {

    /**
     * The stored passwd field is sent as the phone verification code, with the system locale as
     * the language. newRegister is left null.
     */
    suspend operator fun invoke(): ApiResponse = viewModel.service.loginWithPhoneCode(
        phoneNumber = account.account,
        areaCode = account.countryCode,
        code = account.passwd,
        lang = LocaleUtils.getSystemCurrentLocal(),
        newRegister = null,
    )
}
