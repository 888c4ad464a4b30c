/*
 * Fills an ApiLiveData listener builder for one of two screens, chosen by kind. Kind 0 wires the
 * success, failure, completion and empty handlers for the transfer history screen. Any other value
 * wires only success and completion for the buy-device screen.
 */
package app.callbacks2

import app.base.ConnectCallback
import app.callbacks.MultiCaseFunction0
import app.callbacks.ViewStateObserver
import app.dispatch.DialogSupplier
import app.dispatch.DispatchLambda
import app.livedata.ApiLiveData
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.pay.ui.BuyDeviceActivity
import com.ld.obdeza.activity.TransferHistoryActivity

class ObserveStateAction(
    val activity: ViewBindingActivity,
    val kind: Int,
) : (ApiLiveData.ListenerBuilder) -> Unit {
    override fun invoke(b: ApiLiveData.ListenerBuilder) {
        when (kind) {
            0 -> { // TransferHistoryActivity 的 observeState
                // This cast throws if kind 0 is paired with any other activity type; the cast
                // below does the same for other kinds.
                val a = activity as TransferHistoryActivity
                b.onSuccess = ViewStateObserver(a, 1)
                b.onFailed = TransferHistoryToastCallback(a)
                b.onComplete = DialogSupplier(a, 3)
                b.onEmpty = MultiCaseFunction0(a, 5)
            }
            else -> { // BuyDeviceActivity 的 observeState
                val a = activity as BuyDeviceActivity
                b.onSuccess = DispatchLambda(a, 5)
                b.onComplete = ConnectCallback(a, 3)
            }
        }
    }
}
