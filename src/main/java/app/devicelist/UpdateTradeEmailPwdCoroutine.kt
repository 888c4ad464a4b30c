/*
 * Updates the trade email and password through the owner's lazily held GlobalApi, using the
 * current login's uid and token.
 */
package app.devicelist

import com.ld.comm.api.GlobalApi
import login.LoginManager2

class UpdateTradeEmailPwdCoroutine(
    private val owner: ChangeSecurityEmailViewModel,
    private val enabled: Boolean,
    private val email: String,
    private val password: String,
    private val confirmPassword: String,
) {
    suspend operator fun invoke(): Any? {
        val api = owner.globalApiLazy.value
        val uid = LoginManager2.getInstance().uid
        val token = LoginManager2.getInstance().token
        // The enabled flag is sent as the string "1" or "0".
        val statusFlag = if (enabled) "1" else "0"
        return api.updateTradEmailPwd(uid, token, email, password, confirmPassword, statusFlag, "8889")
    }
}
