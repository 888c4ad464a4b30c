/*
 * Runs one of two deferred UI steps chosen by mode. Mode 0 casts target to NewAdDelegate and extra
 * to the anchor View for a failure popup. Any other mode casts target to IpProxyRenewActivity and
 * extra to a keyword string. A target or extra of the wrong type throws ClassCastException when
 * invoked.
 */
package app.shop

import android.view.View
import app.devicelist.IpProxyRenewViewModel
import app.devicelist.IpProxyRenewViewModel2
import app.reward.AdFailureReason
import com.ld.welfare.delegate.NewAdDelegate
import com.ld.welfare.pop.PopWelfare
import com.ld.obdeza.activity.IpProxyRenewActivity

class DeferredUiAction(private val mode: Int, private val target: Any?, private val extra: Any?) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val delegate = target as NewAdDelegate
                val view = extra as View
                // The countdown is reset before the popup opens with WATCH_AD_FAILED.
                delegate.updateCountdown(0, false)
                PopWelfare.show(
                    view, "", AdFailureReason.WATCH_AD_FAILED,
                    delegate.viewModel, ActivityCallbacks(delegate, 0), EmptyAdCallback()
                )
            }
            else -> {
                val activity = target as IpProxyRenewActivity
                val s = extra as String
                val viewModel: IpProxyRenewViewModel = activity.viewModel() as IpProxyRenewViewModel2
                // Only reset and refresh when the value actually changes
                if (viewModel.keyword != s) {
                    viewModel.keyword = s
                    viewModel.selectedItem = null
                    viewModel.refresh()
                }
                // Filters are re-rendered and data reloaded on every call, even when the keyword
                // is unchanged.
                activity.renderFilters()
                activity.viewModel().loadData()
            }
        }
    }
}
