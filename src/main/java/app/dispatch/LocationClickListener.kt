/*
 * Handles the confirm tap of two location pickers. Kind 0 hands the tap straight to
 * PopLocationSelect. Kind 1 applies the wheel's selection to the wallet screen: the callback's
 * activity and its WalletViewModel2 hold the grade and pay-channel lists, which are rebuilt for
 * the chosen region before the popup closes. Each public constructor fixes a kind together with
 * its owner and target types, so the casts in onClick hold only when the listener is built through
 * them.
 */
package app.dispatch

import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.ld.common.bean.Grade
import com.ld.common.bean.LocationBean
import com.ld.common.ui.popup.LocationSelectPopup
import com.ld.pay.ui.WalletActivity
import com.ld.obdeza.pop.PopLocationSelect
import app.log.ServiceLocator
import app.binding.LocationPickerBinding
import app.util.LocationUtils
import app.wallet3.WalletViewModel2
import ui.binding2.BindingWrapper
import walletlog.RegionSelectionSummary

/** Confirm-click handlers of the location pickers; [kind] selects the picker. */
class LocationClickListener private constructor(
    val kind: Int,
    val owner: Any,
    val locations: ArrayList<LocationBean>,
    val target: Any,
) : View.OnClickListener {

    /**
     * Builds kind 0, pairing a LocationPickerBinding owner with a PopLocationSelect target.
     */
    constructor(
        binding: LocationPickerBinding,
        locations: ArrayList<LocationBean>,
        callback: PopLocationSelect,
    ) : this(0, binding, locations, callback)

    /**
     * Builds kind 1, pairing the popup owner with the wallet location callback.
     */
    constructor(
        popup: LocationSelectPopup,
        locations: ArrayList<LocationBean>,
        callback: WalletActivity.LocationCallback,
    ) : this(1, popup, locations, callback)

    override fun onClick(p: View?) {
        when (kind) {
            0 -> PopLocationSelect.onConfirmClick(owner as LocationPickerBinding, locations, target as PopLocationSelect, p)

            else -> {
                val popup = owner as LocationSelectPopup
                val callback = target as WalletActivity.LocationCallback
                val binding = popup.binding as LocationPickerBinding
                val selectedIndex = binding.locationWheel.currentItem
                // An out-of-range wheel index does nothing and leaves the popup open; for example,
                // with three locations and the wheel at index 3, nothing is saved or refreshed.
                if (locations.size > selectedIndex) {
                    // Stores the chosen location's id under key_wallet_select_location; the
                    // region-code lookups below run after this write.
                    SPUtils.getInstance("").put("key_wallet_select_location", locations[selectedIndex].id)
                    val selected = locations[selectedIndex]
                    ServiceLocator.logWithTag(null, "当前选中:${selected.location}, 地区码:${LocationUtils.getSelectedRegionCode(callback.activity)}")
                    val activity = callback.activity
                    val activityBinding = activity.mBinding as BindingWrapper
                    activityBinding.locationText.text = selected.location
                    activity.showLoadingDialog()
                    // Finds the country entry whose normalized country code equals the selected
                    // region code, ignoring case. When none matches, countryInfo is null and the
                    // preset grades and pay channels below come out empty.
                    val countryInfo = (activity.mViewModel as WalletViewModel2).countryAmountsData.value?.find {
                        LocationUtils.normalizeCountry(it.countryCode).equals(LocationUtils.getSelectedRegionCode(activity), ignoreCase = true)
                    }
                    (activity.mViewModel as WalletViewModel2).totalGradeList.forEach { record ->
                        record.isSelect = false
                    }
                    (activity.mViewModel as WalletViewModel2).totalGradeList.clear()
                    (activity.mViewModel as WalletViewModel2).gradeList.clear()
                    (activity.mViewModel as WalletViewModel2).gradeList.addAll(countryInfo?.grades ?: arrayListOf())
                    (activity.mViewModel as WalletViewModel2).gradeList.forEachIndexed { index, grade ->
                        grade?.isSelect = index == 0
                    }
                    (activity.mViewModel as WalletViewModel2).totalGradeList.addAll((activity.mViewModel as WalletViewModel2).gradeList)
                    (activity.mViewModel as WalletViewModel2).currentGrade =
                        ((activity.mViewModel as WalletViewModel2).customAmountsData.value?.second?.find {
                            // The custom grade is the first grade of the matching country in
                            // customAmountsData, or a fresh Grade if there is none. It is marked
                            // as a custom price at the current payAmount and is selected only when
                            // no preset grade exists. For example, two presets leave the first
                            // preset selected and the custom grade not, while zero presets make
                            // the custom grade the sole, selected entry.
                            LocationUtils.normalizeCountry(it.countryCode).equals(LocationUtils.getSelectedRegionCode(activity), ignoreCase = true)
                        }?.grades?.firstOrNull()) ?: Grade()
                    (activity.mViewModel as WalletViewModel2).currentGrade?.isCustomPrice = true
                    (activity.mViewModel as WalletViewModel2).currentGrade?.price = (activity.mViewModel as WalletViewModel2).payAmount.toString()
                    (activity.mViewModel as WalletViewModel2).currentGrade?.isSelect = (activity.mViewModel as WalletViewModel2).gradeList.size == 0
                    (activity.mViewModel as WalletViewModel2).totalGradeList.add((activity.mViewModel as WalletViewModel2).currentGrade)
                    // totalGradeList now lists the preset grades followed by the custom grade.
                    activity.rechargeAdapter?.notifyDataSetChanged()
                    (activity.mViewModel as WalletViewModel2).payChannelList.clear()
                    (activity.mViewModel as WalletViewModel2).payChannelList.addAll(countryInfo?.grades?.firstOrNull()?.supportPayChannels ?: arrayListOf())
                    (activity.mViewModel as WalletViewModel2).payChannelList.forEachIndexed { index, channel ->
                        channel.isSelect = index == 0
                    }
                    // Pay channels come from the first preset grade's supportPayChannels, with the
                    // first channel selected, so they are empty when the region has no preset
                    // grade.
                    activity.payTypeAdapter?.notifyDataSetChanged()
                    activity.cancelLoadingDialog()
                    activity.updatePriceText()
                    activity.queryGooglePrices(countryInfo?.grades)
                    val countryCount = (activity.mViewModel as WalletViewModel2).countryAmountsData.value?.size ?: 0
                    val regionCode = LocationUtils.getSelectedRegionCode(activity)
                    val gradeCount = (activity.mViewModel as WalletViewModel2).gradeList.size
                    val channels = (activity.mViewModel as WalletViewModel2).payChannelList.toList()
                    // The summary records the region code, the number of country entries, the
                    // matched entry, the preset grade count and a copied list of the pay channels.
                    activity.logOnBackground(RegionSelectionSummary(regionCode, countryCount, countryInfo, gradeCount, channels))
                    popup.dismiss(false)
                }
            }
        }
    }
}
