/*
 * Acts as the completion callback for LDUser.sendEmail: it retries a failed send and reports the
 * final outcome to the codeResult of the bind email view model.
 */
package app.devicelist

import app.log.ServiceLocator
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUser
import com.ld.smile.login.SendType

class EmailSendCallback(
    private val retryCount: Int,
    private val sendType: SendType,
    private val email: String,
    private val callback: BindEmailViewModel,
) : (LDException?) -> Unit {
    override fun invoke(ex: LDException?) {
        // Each retry chains a new callback with retryCount + 1, so one created with 0 resends up
        // to three times; at 3 the error is posted.
        if (ex != null && retryCount < 3) {
            LDUser.sendEmail(
                sendType,
                email,
                EmailSendCallback(
                    retryCount + 1,
                    sendType,
                    email,
                    callback
                )
            )
        } else {
            // Success posts a null value; the final failure is logged and posted as the exception.
            callback.codeResult.value = if (ex == null) {
                Result.success(null)
            } else {
                ServiceLocator.logInfo("bind or modify>>> state:${ex.message}")
                Result.failure(ex)
            }
        }
    }
}
