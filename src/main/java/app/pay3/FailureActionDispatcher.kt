package app.pay3

import com.ld.pay.ui.BuyDeviceActivity

/**
 * Failure callback (code, message) of a request listener; [kind] picks the case.
 * 0: BuyDeviceActivity's request failed: the spinner closes and the message is shown in the tip
 * dialog, as the page's errorData observer does.
 */
class FailureActionDispatcher(private val target: Any, private val kind: Int) : (Int?, String?) -> Unit {
    override fun invoke(code: Int?, msg: String?) {
        when (kind) {
            else -> (target as BuyDeviceActivity).run {
                cancelLoadingDialog()
                showTipDialog(msg.orEmpty())
            }
        }
    }
}
