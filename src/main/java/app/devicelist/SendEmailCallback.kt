/*
 * Resends the security email after each failure while retryCount is below 3, so a chain that
 * starts at 0 makes three resends. It then stores in recordRepo whether the last attempt
 * succeeded.
 */
package app.devicelist

import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUser
import com.ld.smile.login.SendType

class SendEmailCallback(private val retryCount: Int, private val viewModel: ChangeSecurityEmailViewModel, private val email: String) : (LDException?) -> Unit {
    override fun invoke(exception: LDException?) {
        if (exception != null && retryCount < 3) {
            LDUser.sendEmail(SendType.SECURITY, email, SendEmailCallback(retryCount + 1, viewModel, email))
        } else {
            viewModel.recordRepo.value.value = (exception == null)
        }
    }
}
