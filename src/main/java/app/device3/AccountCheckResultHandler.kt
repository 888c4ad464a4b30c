/*
 * Turns the outcome of the account-invalid check into a LogoutCondition on the owning
 * AccountViewModel; a failed call is logged and, like a missing payload, yields false for both
 * flags.
 */
package app.device3

import app.log.ServiceLocator
import com.ld.mine.bean.AccountInvalidBean
import com.ld.mine.viewmodel.LogoutCondition

class AccountCheckResultHandler(private val owner: AccountViewModel) {

  fun handle(result: Result<Any?>) {
      var invalid = result.getOrNull() as me.kang.engine.http.Result<*>?
     var bean = invalid?.data as AccountInvalidBean?
      val error = result.exceptionOrNull()
      if (error != null) {
        ServiceLocator.logWithTag(null, "check invalid server error: ${error.message}")
      }

      owner.logoutCondition.value = LogoutCondition(
        bean?.checkDevice ?: false,
        bean?.checkWallet ?: false,
      )
    }
}
