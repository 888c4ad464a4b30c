/*
 * Changes the trade e-mail through GlobalApi; a value that is not a GlobalApi throws
 * ClassCastException, and API errors reach the caller uncaught.
 */
package app.devicelist

import com.ld.comm.api.GlobalApi
import login.LoginManager2

suspend fun updateTradeEmail(
    viewModel: ChangeSecurityEmailViewModel,
    email: String,
    emailCode: String
): Any? {
    val model = viewModel.globalApiLazy.value as GlobalApi
    return model.updateTradEmailAccount(
        LoginManager2.getInstance().uid,
        LoginManager2.getInstance().token,
        email,
        emailCode,
        "8889"
    )
}
