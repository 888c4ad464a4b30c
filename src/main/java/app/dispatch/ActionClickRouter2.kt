/*
 * Routes a click to one of nine handlers, chosen by the kind given at construction, and casts
 * target to the type that branch expects, so a kind that does not match target's runtime type
 * throws ClassCastException when the view is clicked. Apart from the fields and singletons each
 * branch writes to (EventCenter, PurchaseTracker, Tracker, KeyValueStore), nothing is kept between
 * clicks. The purchase branch is the longest. It checks readiness, records the price bean and
 * sends a click event. It then either shows a sold-out dialog or opens the order dialog.
 */
package app.dispatch

import android.view.View
import app.bootstrap.ResourceStrings
import app.click2.ClickDebounceUtils
import app.util.DialogUtils
import app.config.KeyValueStore
import app.device2.PurchaseTracker
import app.devicelist.MixedSupplier
import app.devicelist.OrderViewModel
import app.event.EventCenter
import app.track.PageTrackStore
import app.track.Tracker
import app.log.ServiceLocator
import com.ld.cloudsdk.entity.FunctionKey
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.DeviceTypeTabBean
import com.ld.mine.activity.SettingActivity
import com.ld.pay.ui.TransferRecordActivity
import com.ld.pay.ui.pop.DatePop
import com.ld.obdeza.activity.IncreaseResultActivity
import com.ld.obdeza.activity.SelectTransferDeviceActivity
import com.ld.obdeza.activity.ObdeZaBuyNewActivity
import com.ld.obdeza.fragment.CloudDiskFragment
import com.ld.obdeza.fragment.IBuyFragment
import com.ld.obdeza.pop.PopIpProxyFilter
import com.ld.obdeza.sync.preview.SyncPreviewDialog
import com.ld.obdeza.view.SysMsgDialog
import org.json.JSONObject

/**
 * Kind to target type: 0 proxy filter popup, 1 system message dialog, 2 sync preview dialog, 3
 * increase result activity, 4 transfer device selection, 5 buy screen, 6 transfer records, 7
 * settings, and any other value the cloud disk fragment.
 */
class ActionClickRouter2(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    /**
     * v is nullable here; only branch 5 uses it, through !!, so a null view throws there.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as PopIpProxyFilter).dismiss()
            1 -> {
                val dialog = target as SysMsgDialog
                dialog.dismiss()
            }
            2 -> {
                val dialog = target as SyncPreviewDialog
                val functionKey = FunctionKey.kHome
                // The Home key goes to the previewed device and, when a coordinator exists, to its
                // group; if device is null, neither call is made.
                dialog.device?.let {
                    it.sendFunctionKey(functionKey)
                    dialog.coordinator?.sendGroupFunctionKey(functionKey)
                }
            }
            3 -> {
                val activity = target as IncreaseResultActivity
                // Both events are posted before the main screen launches, and the activity then
                // finishes so it does not stay on the back stack.
                EventCenter.getInstance().send(35, 0)
                EventCenter.getInstance().send(11, 2)
                LauncherArouterHelper.launchMain()
                activity.finish()
            }
            4 -> (target as SelectTransferDeviceActivity).onBackPressed()
            5 -> {
                val activity = target as ObdeZaBuyNewActivity
                // as? gives null when the current page is not an IBuyFragment, and that null is
                // passed on to the readiness check.
                val fragment = activity.binding.payViewPager.getCurrentFragment() as? IBuyFragment
                val priceBean = activity.getViewModel().priceLiveData.value
                // A failed check ends the click here with a toast, before any tracking, debounce
                // or dialog.
                if (!activity.isReadyForPay(priceBean, fragment, "payClick")) {
                    activity.showToastRes(R.string.toast_choose_package)
                    return
                }
                activity.refreshBuyButton()
                // Debouncing happens only after the checks pass, so a rejected tap leaves the
                // button enabled.
                ClickDebounceUtils.disableBriefly(v!!)
                // Only a non-null price replaces the tracker's stored bean, so the event below
                // falls back to the last recorded bean when there is no current price.
                if (priceBean != null) {
                    PurchaseTracker.currentPriceBean = priceBean
                }
                run {
                    val args = JSONObject()
                    PurchaseTracker.putCommonProps(args)
                    val bean = priceBean ?: PurchaseTracker.currentPriceBean
                    PurchaseTracker.putPackageProps(args, bean, "user", null)
                    // device_quantity is added only when putPackageProps left an obj object in
                    // args, because optJSONObject returns null otherwise.
                    args.optJSONObject("obj")?.put("device_quantity", 1)
                    args.put("view_id", "buy")
                    args.put("page_view_id", PurchaseTracker.getPageViewId())
                    Tracker.trackClick("device_purchase", args)
                    PageTrackStore.pageTag = "buy"
                }
                val orderViewModel = activity.getViewModel()
                val cardType = DeviceTypeTabBean.ANDROID
                // The sold-out check always uses the Android card type together with the currently
                // selected tab.
                val soldOut = orderViewModel.isSellOut(activity.getCurrentTabType(), cardType)
                if (soldOut) {
                    val osVersion = orderViewModel.findOsVersion(activity.getCurrentTabType(), cardType)
                    ServiceLocator.logBusiness("click pay, real type:${orderViewModel.getRealCardType(activity.getCurrentTabType(), osVersion, cardType)}, sellout tips!")
                    val args = JSONObject()
                    PurchaseTracker.putCommonProps(args)
                    PurchaseTracker.putPackageProps(args, PurchaseTracker.currentPriceBean, null, null)
                    args.put("page_view_id", PurchaseTracker.getPageViewId())
                    Tracker.trackViewDialog("device_purchase", "package_sold_out", args)
                    val title = activity.getString(R.string.tip)
                    val content = activity.getString(R.string.buy_result_sold_out)
                    DialogUtils.showSelectDialog(title, content, "", "", 0, 0, 0f, MixedSupplier(4) as () -> Unit, 0x1FFF10)
                } else {
                    // Auto-renew is passed as false when there is no current price bean.
                    activity.showBuyOrderDialog(if (priceBean != null) priceBean.isAutoRenew else false)
                }
            }
            6 -> {
                val activity = target as TransferRecordActivity
                var datePop = activity.datePop
                // The pop is built once and cached on the activity. Later clicks reuse it and only
                // resync the selected year and month and the wheel positions to the activity's
                // values.
                if (datePop == null) {
                    datePop = DatePop(activity, activity.year, activity.month, activity)
                    activity.datePop = datePop
                    datePop.setupWheels()
                } else {
                    val year = activity.year
                    val month = activity.month
                    datePop.selectedYear = year
                    datePop.selectedMonth = month
                    val yearSuffix = ResourceStrings.getString(R.string.common_year)
                    val yearText = datePop.selectedYear.toString() + yearSuffix
                    // Year wheel entries are the year followed by the localized year suffix, so
                    // the position is found by building that same string from selectedYear.
                    val yearIndex = datePop.years.indexOf(yearText)
                    datePop.binding.wvYear.setCurrentItem(yearIndex)
                    // Months are 1-based and wheel positions 0-based, so month 3 selects item 2.
                    datePop.binding.wvMonth.setCurrentItem(datePop.selectedMonth - 1)
                }
                activity.datePop?.showPopupWindow()
            }
            7 -> {
                val activity = target as SettingActivity
                // The switch is flipped by hand and then read back. Checked maps to mode 1 and
                // unchecked to mode 2, and that mode is both stored and passed to the refresh.
                val isChecked = !activity.mBinding.switchScreen.isChecked()
                activity.mBinding.switchScreen.setChecked(isChecked)
                val newMode = if (activity.mBinding.switchScreen.isChecked()) 1 else 2
                KeyValueStore.getInstance().putInt(newMode, "key_device_screen_size")
                activity.refreshScreenSizeState(newMode)
            }
            else -> {
                // Select-all: every item's isCheck is set to the header checkbox state, then the
                // whole list is redrawn and the checked count recomputed.
                val fragment = target as CloudDiskFragment
                val adapter = fragment.adapter
                val checked = fragment.binding.checkBox.isChecked()
                val items = adapter.data
                var i = 0
                val n = items.size
                while (i < n) {
                    items[i].isCheck = checked
                    i++
                }
                adapter.notifyDataSetChanged()
                fragment.updateCheckCount()
            }
        }
    }
}
