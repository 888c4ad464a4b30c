/*
 * Handles picking a provider on the purchase screen. If it differs from the current provider, it
 * is stored, the bandwidth value is re-resolved against its bandwidths, the cached result is
 * cleared and the view model is notified. The option views are redrawn either way.
 */
package app.callbacks2

import app.device4.IpProxyFilter
import app.devicelist.IpProxyPurchaseViewModel
import com.ld.comm.api.bean.ipproxy.ProviderOption
import com.ld.obdeza.activity.IpProxyPurchaseActivity

class ProviderOptionSelected(
    val activity: IpProxyPurchaseActivity,
    val option: ProviderOption,
) : () -> Unit {
    override fun invoke() {
        zeroValue(activity, option)
    }

    companion object {
        @JvmStatic
        private fun zeroValue(
            activity: IpProxyPurchaseActivity,
            option: ProviderOption,
        ) {
            val v = activity.viewModel
            if (!IpProxyFilter.valuesEqual(v.selectedProvider, option)) {
                v.selectedProvider = option
                v.selectedValue = IpProxyPurchaseViewModel.resolveSelection(with(IpProxyFilter) { option.bandWidths() }, v.selectedValue)
                v.cachedResult = null
                v.onSelectionChanged()
            }
            activity.refreshOptionViews()
        }
    }
}
