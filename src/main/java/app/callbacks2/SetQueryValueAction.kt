/*
 * Applies a code choice on the IP proxy purchase screen. A different code clears the chosen
 * package and reloads prices, and the bandwidth chips are redrawn every time.
 */
package app.callbacks2

import com.ld.obdeza.activity.IpProxyPurchaseActivity

class SetQueryValueAction(private val activity: IpProxyPurchaseActivity, private val value: String) : Function0<Unit> {
    override fun invoke() {
        val viewModel = activity.viewModel
        if (viewModel.selectedCode != value) {
            viewModel.selectedCode = value
            viewModel.selectedPackage = null
            viewModel.loadPrices()
        }
        activity.refreshBandwidthChips()
    }
}
