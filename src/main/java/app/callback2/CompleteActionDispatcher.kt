package app.callback2

import com.ld.pay.ui.BuyDeviceActivity

/**
 * Completion callback of a request listener; [kind] picks the case.
 * 1: BuyDeviceActivity's request ended: the spinner closes.
 */
class CompleteActionDispatcher(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> (target as BuyDeviceActivity).cancelLoadingDialog()
        }
    }
}
