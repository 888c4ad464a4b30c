/*
 * Decides from an HTTP status whether the control screen shows its weak-network dialog. A
 * finishing activity only resets weakNetTipShowing. A 2xx answer stores the timeout text in the
 * shared errorMessage holder, so the caller sees it, and no dialog is shown. Any other code leads
 * to a dialog titled with the device frame count.
 */
package app.callbacks2

import com.ld.common.R
import com.ld.obdeza.activity.ObdeZaControlActivity
import app.dispatch.CallbackAction
import app.log.ServiceLocator
import app.coroutine.getStringFromContext
import app.util.DialogUtils
import kotlin.jvm.internal.Ref

class HttpResponseFunction1(
    @JvmField val activity: ObdeZaControlActivity,
    @JvmField val errorMessage: Ref.ObjectRef<String>,
    @JvmField val allowRetry: Boolean
) : Function1<Any?, Unit> {
    override fun invoke(statusCode: Any?) {
        val code = statusCode as Int
        if (activity.isFinishing) {
            activity.weakNetTipShowing = false
            ServiceLocator.logWithTag(null, "http-server isFinish:${activity.isFinishing}")
            return
        }
        // A 404 is only logged. It falls through to the dialog with whatever text errorMessage
        // already holds.
        if (code == 404) {
            ServiceLocator.logWithTag(null, "http-server 404")
        } else {
            activity.viewModel.let {
                // Codes outside 200..299, such as 199 or 500, count as failures and set the
                // network-abnormal text.
                if (code < 200 || code >= 300) {
                    ServiceLocator.logWithTag(null, "http-server resp failed")
                    errorMessage.element = getStringFromContext(R.string.tip_network_abnormal, activity)
                } else {
                    // The server answered, so only the timeout text is kept and no dialog is shown.
                    ServiceLocator.logWithTag(null, "http-server resp successful, ignore tips")
                    activity.weakNetTipShowing = false
                    errorMessage.element = getStringFromContext(R.string.tip_network_timeout, activity)
                    return
                }
            }
        }
        ServiceLocator.logWithTag(null, "http-server dialog show!")
        DialogUtils.showSelectPtDialog(
            "${getStringFromContext(R.string.device, activity)} ${activity.viewModel.frameCount}",
            errorMessage.element,
            getStringFromContext(R.string.cancel, activity),
            getStringFromContext(R.string.confirm, activity),
            CallbackAction(activity, 1)::invoke,
            ObdeZaFinishCallback(activity, allowRetry)
        )
    }
}
