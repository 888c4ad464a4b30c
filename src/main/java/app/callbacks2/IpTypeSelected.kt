/*
 * Handles picking an IP type on the purchase screen. If the options response is missing or the
 * type is already chosen, it only redraws the option views. Otherwise it stores the type and
 * re-resolves the area, provider and bandwidth value against the response. It then clears the
 * cached result and notifies the view model.
 */
package app.callbacks2

import app.device4.IpProxyFilter
import app.devicelist.IpProxyPurchaseViewModel
import com.ld.comm.api.bean.ipproxy.IpTypeOption
import com.ld.obdeza.activity.IpProxyPurchaseActivity

class IpTypeSelected(
    val activity: IpProxyPurchaseActivity,
    val option: IpTypeOption,
) : () -> Unit {
    override fun invoke() {
        val v = activity.viewModel
        val resp = v.optionsLiveData().value
        if (resp == null || IpProxyFilter.valuesEqual(v.selectedIpType, option)) {
            activity.refreshOptionViews()
            return
        }
        // Area and provider are resolved twice. The first pass uses the picked type. The second
        // runs after the type itself is checked against the types the response offers, since that
        // check may replace it.
        v.selectedIpType = option
        val newArea = IpProxyFilter.uniqueCountries(resp, option.value)
        v.selectedArea = IpProxyPurchaseViewModel.resolveSelection(newArea, v.selectedArea)
        val newProvider = IpProxyFilter.providersForIpType(resp, option.value, v.selectedArea?.value)
        v.selectedProvider = IpProxyPurchaseViewModel.resolveSelection(newProvider, v.selectedProvider)
        v.selectedIpType = IpProxyPurchaseViewModel.resolveSelection(IpProxyFilter.uniqueIpTypes(resp), v.selectedIpType)
        v.selectedArea = IpProxyPurchaseViewModel.resolveSelection(IpProxyFilter.uniqueCountries(resp, v.selectedIpType?.value), v.selectedArea)
        // If no provider resolves, the previous pick is kept.
        v.selectedProvider = IpProxyFilter.resolveProvider(resp, v.selectedIpType?.value, v.selectedArea?.value, v.selectedProvider) ?: v.selectedProvider
        v.selectedValue = IpProxyPurchaseViewModel.resolveSelection(with(IpProxyFilter) { v.selectedProvider.bandWidths() }, v.selectedValue)
        v.cachedResult = null
        v.onSelectionChanged()
        activity.refreshOptionViews()
    }
}
