/*
 * Routes one View.OnClickListener class to ten screen-specific click actions, chosen by the branch
 * index fixed at construction: 0 through 8 are matched explicitly and every other value falls to
 * the settings-screen case. The owner is cast to the type each branch expects, so a mismatched
 * owner and branch pair throws ClassCastException only when the view is clicked. Some branches
 * hand off to static handlers on the owner's class. Others do the work inline: opening an order
 * confirmation popup, passing selected devices back through event buses or into a renewal flow,
 * restarting a web page load, or starting another activity.
 */
package app.dispatch

import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.ChangeDeviceBean
import com.ld.common.bean.DeviceItemBean
import com.ld.common.bean.DeviceItemType
import com.ld.common.bean.ProxyType
import com.ld.common.bean.SelectDeviceLive
import com.ld.common.bean.getDisplayName
import com.ld.help.activity.WebArticleDetailsActivity
import com.ld.mine.activity.PasswordManagementActivity
import com.ld.mine.activity.SettingActivity
import com.ld.share2.LDNormalVerifyFragment
import com.ld.obdeza.activity.IpProxyRenewActivity
import com.ld.obdeza.activity.RenewActivity
import com.ld.obdeza.activity.SelectDeviceWithTabActivity
import com.ld.obdeza.activity.YunUploadActivity
import com.ld.obdeza.bean.ReselectRenewBean
import com.ld.obdeza.dialog.ModifySecurePasswordDialog
import com.ld.obdeza.pop.PopIpProxyConfirmOrder
import com.ld.obdeza.pop.PopSortFilter
import com.brireria.cloudphonenet.ui.view.CountryBottomSheet
import app.click2.ClickDebounceUtils
import app.device4.RenewNavigator
import app.device4.ListToJsonConverter
import app.event.EventCenter
import app.log.ServiceLocator
import app.util.TransferTypes

// Shared click listener; the branch index selects which screen's handler runs.
class ClickDispatcher3(
    val owner: LifecycleOwner,
    val branch: Int
) : View.OnClickListener {

    /**
     * No state is kept between clicks; each call reads the owner's current view model and views
     * afresh.
     */
    override fun onClick(view: View) {
        when (branch) {
            0 -> PopSortFilter.handleSortAscClick(owner as PopSortFilter, view)
            1 -> LDNormalVerifyFragment.onConfirmClick(owner as LDNormalVerifyFragment, view)
            2 -> (owner as CountryBottomSheet).dismiss()
            3 -> {
                val activity = owner as IpProxyRenewActivity
                // Both a package and a proxy id must be chosen; if either is null the click only
                // logs a warning and returns without showing the popup.
                val list = activity.viewModel.selectedPackage ?: run {
                    ServiceLocator.logWarn("IpProxyRenew: 未选择套餐")
                    return
                }
                val id = activity.viewModel.selectedProxyId ?: run {
                    ServiceLocator.logWarn("IpProxyRenew: 未选择续费代理")
                    return
                }
                // The bean is null when the proxies LiveData has no value or no item matches the
                // id; then both descriptive texts passed to the popup are null.
                val ipProxyBean = activity.viewModel.proxies.value?.find { it.id == id }
                // A missing package id or price falls back to 0 and a missing name to an empty
                // string; the proxy list holds just the one selected id.
                PopIpProxyConfirmOrder.showPopup(
                    activity,
                    activity,
                    true,
                    list.id ?: 0,
                    list.name.orEmpty(),
                    list.price ?: 0L,
                    listOf(id),
                    renewIpTypeText = ipProxyBean?.ipType?.let { ProxyType.convertProxyType(it.toInt()).getDisplayName(activity) },
                    renewLocationText = ipProxyBean?.getProxyLocation()
                )
            }
            4 -> {
                val activity = owner as RenewActivity
                activity.onBackPressed()
            }
            5 -> {
                val activity = owner as SelectDeviceWithTabActivity
                // This runs before any early return, so it applies even when nothing is selected.
                ClickDebounceUtils.disableBriefly(view)
                // A null record list and an empty selection both end at the toast below; otherwise
                // the selected items are collected into a new ArrayList.
                val selectedRecords = activity.getRecords()?.filter { it.isSelected }?.toCollection(ArrayList())
                if (selectedRecords.isNullOrEmpty()) {
                    activity.showToast(activity.getString(R.string.toast_choose_device1))
                    return
                }
                val selectedCount = selectedRecords.size
                val vm = activity.viewModel
                // Checked in order: index 10 posts the selection as JSON on the SelectDeviceLive
                // bus, a receive-type index posts a ChangeDeviceBean through EventCenter with code
                // 39, and anything else reaches the renewal path; the first two close this screen.
                if (vm.currentIndex == 10) {
                    LiveEventBus.get(SelectDeviceLive::class.java)
                        .post(SelectDeviceLive(ListToJsonConverter.convert(selectedRecords)))
                    activity.finish()
                    return
                }
                if (TransferTypes.isReceiveType(vm.currentIndex)) {
                    EventCenter.getInstance().post(
                        39,
                        ChangeDeviceBean(
                            DeviceItemBean(selectedRecords, activity.getTabType()),
                            DeviceItemType.OLD_DEVICE_ITEM_TYPE
                        )
                    )
                    activity.finish()
                    return
                }
                // Device ids are joined with commas, e.g. ids 12 and 34 give "12,34".
                val selectCode = selectedRecords.joinToString(",") { it.deviceId.toString() }
                // While isLoading is true the selection goes back through EventCenter code 56 and
                // this screen closes; otherwise RenewNavigator starts a renewal and this screen
                // stays open. Both paths pass a fresh ArrayList copy of the records.
                if (vm.isLoading) {
                    EventCenter.getInstance().post(
                        56,
                        ReselectRenewBean(activity.getTabType(), selectCode, selectedCount, ArrayList(selectedRecords))
                    )
                    activity.finish()
                } else {
                    RenewNavigator.startRenew(view.context, activity.getTabType(), selectCode, selectedCount, ArrayList(selectedRecords))
                }
            }
            6 -> {
                val activity = owner as YunUploadActivity
                activity.onBackPressed()
            }
            7 -> {
                val activity = owner as WebArticleDetailsActivity
                // The failure flag, wait flag and pending URL are set before either loadUrl call,
                // so they already hold the retry values when loading starts.
                activity.loadFailed = false
                activity.awaitingPageLoad = true
                activity.pendingUrl = activity.viewModel.articleUrl
                // If the error view exists it switches to showing only the progress indicator;
                // each child lookup is null-safe, so a missing child is skipped.
                activity.errorView?.apply {
                    findViewById<View>(R.id.iv_error_icon)?.visibility = View.GONE
                    findViewById<View>(R.id.tv_error_msg)?.visibility = View.GONE
                    findViewById<View>(R.id.progress_loading)?.visibility = View.VISIBLE
                    findViewById<View>(R.id.btn_retry)?.visibility = View.GONE
                }
                // The blank page is loaded first, then the article URL is requested again.
                activity.topWebView?.loadUrl("about:blank")
                activity.topWebView?.loadUrl(activity.viewModel.articleUrl)
            }
            8 -> {
                val dialog = owner as ModifySecurePasswordDialog
                // The security password screen is launched with false, then the dialog's optional
                // callback runs; the dialog itself is not dismissed here.
                LauncherArouterHelper.launcherSecurityPassword(false)
                dialog.callback?.invoke()
            }
            else -> {
                // Any branch outside 0 through 8 lands here, so such an index must be paired with
                // a SettingActivity owner.
                val activity = owner as SettingActivity
                activity.startActivity(Intent(activity, PasswordManagementActivity::class.java))
            }
        }
    }
}
