/*
 * Runs after subscription prices refresh. It fires the completion callback at most once through a
 * shared flag, refreshes the confirm-order popup if it is showing, and may signal readiness to the
 * loader.
 */
package device.fetch

import com.ld.obdeza.pop.PopSubsConfirmOrder
import kotlin.jvm.internal.Ref

class SubsRefreshTask(
    private val notifyReady: Boolean,
    private val viewModel: DeviceLoader,
    private val mainType: Int,
    private val invoked: Ref.BooleanRef,
    private val onDone: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // The shared BooleanRef lets tasks built on it run onDone once; the first task sets it
        // even when onDone is null.
        val callbackInvoked = if (!invoked.element) {
            invoked.element = true
            if (onDone != null) {
                onDone.invoke()
                true
            } else false
        } else false
        PopSubsConfirmOrder.delegate?.popup
            ?.takeIf { it.isShow() }?.also { popup ->
                popup.refreshGooglePrice()
            }
        // A ready signal is posted only when requested and the callback did not just run, for
        // example when notifyReady is true and onDone is null.
        if (notifyReady && !callbackInvoked) {
            viewModel.renderState.value = RenderState.SubsPriceReady(mainType)
        }
    }
}
