/*
 * Routes one View click to a screen or popup, chosen by the integer kind fixed at construction.
 * target is cast to the type that kind expects, so a mismatched pair throws ClassCastException
 * only when the click happens. Kinds 0–3, 5 and 6 forward straight to existing handlers. Kinds 4,
 * 7 and 8 and the default branch carry their own logic: building an IP proxy confirm-order popup,
 * checking for a trade password before a wallet transfer, validating and submitting a phone login,
 * and toggling the device-list expiry sort. Any kind outside 0–8 falls into the device-list
 * branch.
 */
package app.dispatch

import android.view.View
import androidx.lifecycle.viewModelScope
import app.buy.price.ActionHolder
import app.click2.ClickDebounceUtils
import app.device3.DeviceListViewModel
import app.device3.DeviceTimeComparator
import app.device3.DeviceTimeReverseComparator
import app.device4.IpTypeFormatter
import app.layoutbinding.LoginBinding
import app.log.ServiceLocator
import app.account.PhoneLoginCoroutine
import app.thread.ThreadUtils2
import analytics.login.LoginTracker
import app.util.AdjustTracker
import app.util.DialogUtils
import app.util.LocaleUtils
import app.wallet2.WalletPageTracker
import app.wallet3.WalletViewModel2
import com.blankj.utilcode.util.KeyboardUtils
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.DeviceOrderBy
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.IConfigServer
import com.ld.library.virtual.PopVaTips
import com.ld.mine.activity.NewMineDeviceActivity
import com.ld.pay.ui.WalletActivity
import com.ld.obdeza.activity.BathPhoneActivity
import com.ld.obdeza.activity.IpProxyPurchaseActivity
import com.ld.obdeza.activity.SelectDeviceNewActivity
import com.ld.obdeza.pop.PopGroup
import com.ld.obdeza.pop.PopIpProxyConfirmOrder
import com.ld.obdeza.pop.SyncGridViewPopup
import com.brireria.cloudphonenet.ui.activity.LoginMobileActivity
import kotlinx.coroutines.launch
import kotlin.collections.sortWith

/** 按 kind 分发的点击回调. */
class ButtonClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * p0 is the clicked view. It is handed on to the delegated handlers, and kind 7 also uses it
     * for its own debounce.
     */
    override fun onClick(p0: View) {
        when (kind) {
            0 -> PopGroup.handleSortFilterClick(target as PopGroup, p0)
            1 -> SyncGridViewPopup.onConfirmClick(target as SyncGridViewPopup, p0)
            2 -> PopVaTips.onRightClick(target as PopVaTips, p0)
            3 -> (target as BathPhoneActivity).onViewClicked(p0)
            4 -> {
                val activity = target as IpProxyPurchaseActivity
                val selected = activity.viewModel.selectedPackage
                // With no package selected, only a warning is logged and no popup opens.
                if (selected == null) {
                    ServiceLocator.logWarn("IpProxyPurchase: \u672a\u9009\u62e9\u5957\u9910")
                } else {
                    // Null package fields fall back to fixed defaults, so the popup always gets
                    // non-null values. For example, a package with no price is passed as 0L, and
                    // one with no name as an empty string.
                    val packageId = selected.id ?: 0
                    val packageName = selected.name ?: ""
                    val price = selected.price ?: 0L
                    val option = activity.viewModel.selectedOption
                    val optionValue = option?.value
                    val ipType = activity.viewModel.selectedIpType
                    // The IP type is formatted through IpTypeFormatter's extension, with the
                    // activity as context. A null type stays null.
                    val ipTypeText = if (ipType != null) with(IpTypeFormatter) { ipType.format(activity) } else null
                    val optionText = activity.viewModel.selectedOption?.text
                    // The false and null arguments are fixed here. Bandwidth is passed straight
                    // from the selected package.
                    PopIpProxyConfirmOrder.showPopup(activity, activity, false, packageId, packageName, price, null,
                            optionValue, ipTypeText, optionText, selected.bandWidth, null, null)
                }
            }
            5 -> (target as SelectDeviceNewActivity).onBackPressed()
            6 -> (target as ActionHolder).onClose.invoke()
            7 -> {
                val activity = target as WalletActivity
                // Tracking and the brief disable run before the password check, so they happen on
                // both outcomes.
                WalletPageTracker.trackClick("transfer")
                ClickDebounceUtils.disableBriefly(p0)
                // Without a trade password the user gets a select dialog, and the transfer screen
                // is not opened.
                if (!(ServiceLocator.getService(IConfigServer::class.java) as IConfigServer).hasTradePwd()) {
                    val tips = activity.getString(R.string.transfer_dialog_tips)
                    val content = activity.getString(R.string.transfer_dialog_content)
                    val cancel = activity.getString(R.string.transfer_dialog_cancel)
                    val confirm = activity.getString(R.string.transfer_dialog_confirm)
                    DialogUtils.showSelectDialog(tips, content, cancel, confirm, R.drawable.ic_security_password, 10, 1.1F,
                            LazyValueSupplier(7), 2078320)
                } else {
                    // If balanceData has no value yet, a null transfer limit is passed on to the
                    // transfer screen.
                    val balance = (activity.mViewModel as WalletViewModel2).balanceData.value
                    LauncherArouterHelper.launchWalletTransfer(balance?.transferLimitCent, WalletActivity::class.java)
                }
            }
            8 -> {
                val activity = target as LoginMobileActivity
                KeyboardUtils.hideSoftInput(activity)
                // Checks run in the order phone, code, country. The first failure shows its toast
                // and stops, so an empty phone never reaches the code check.
                val phoneText = (activity.mBinding as LoginBinding).phoneInput.text
                // Blank means empty or whitespace only; for example, "  " is rejected like "".
                if (phoneText != null && !phoneText.isBlank()) {
                    val pwd = (activity.mBinding as LoginBinding).codeInput.text?.toString()
                    if (pwd != null && !pwd.isBlank()) {
                        val country = activity.countryCodeManager.selectedCountry
                        if (country == null) {
                            activity.showToast(activity.getString(R.string.tip_incorrect_phone))
                        } else {
                            val tvLogin = (activity.mBinding as LoginBinding).submitButton
                            // The submit button is disabled for 1200 ms before the loading dialog
                            // and the request, which keeps a second tap from starting another
                            // login.
                            ClickDebounceUtils.disableFor(tvLogin, 1200L)
                            activity.showLoadingDialog("")
                            AdjustTracker.trackPlain("\u624b\u673a\u767b\u5f55")
                            LoginTracker.trackAuthRequest("mobile")
                            val viewModel = activity.mViewModel
                            val phone = (activity.mBinding as LoginBinding).phoneInput.text.toString()
                            val code = country.countryCode.toString()
                            // Only the code input is trimmed. The phone text is sent exactly as
                            // typed.
                            val password = pwd.trim()
                            val local = LocaleUtils.getLocaleTag(activity)
                            ServiceLocator.log(null, "mobile-login: " + viewModel.referrer)
                            // The login runs in the view model's scope, so it continues after this
                            // click returns and is cancelled when the view model is cleared.
                            viewModel.viewModelScope.launch { viewModel.PhoneLoginCoroutine(phone, code, password, local) }
                        }
                    } else {
                        activity.showToast(activity.getString(R.string.hint_input_pwd))
                    }
                } else {
                    activity.showToast(activity.getString(R.string.hint_input_phone))
                }
            }
            else -> {
                // This branch does nothing while the record list is null or empty.
                val activity = target as NewMineDeviceActivity
                val viewModel = activity.mViewModel as DeviceListViewModel
                val orderBy = viewModel.orderBy
                val deviceList = viewModel.records
                val current = deviceList.value as Collection<*>?
                if (current != null && !current.isEmpty()) {
                    // 在到期时间升序与降序之间切换并重新排序
                    val asc = DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC
                    // Flips the sort: ASC becomes DESC, and any other value, including an unset
                    // one, becomes ASC.
                    val next = if (orderBy.value == asc) DeviceOrderBy.ORDER_BY_DEVICE_TIME_DESC else asc
                    // setValue may only be called on the main thread, so other threads use
                    // postValue. The same pattern repeats for each LiveData below.
                    if (ThreadUtils2.isMainThread()) {
                        orderBy.setValue(next)
                    } else {
                        orderBy.postValue(next)
                    }
                    // Sorting is done in place on viewModel.list. Lists of 0 or 1 items are left
                    // untouched.
                    val devices = viewModel.list
                    if (orderBy.value == asc) {
                        if (devices.size > 1) {
                            devices.sortWith(DeviceTimeComparator())
                        }
                    } else if (devices.size > 1) {
                        devices.sortWith(DeviceTimeReverseComparator())
                    }
                    if (ThreadUtils2.isMainThread()) {
                        // The sorted list object itself is published to records.
                        deviceList.setValue(devices)
                    } else {
                        deviceList.postValue(devices)
                    }
                    val expiringDevices = viewModel.expiringDevices
                    // Rebuilds the expiring list from the sorted devices, so it keeps the new
                    // order. For example, with a threshold of 3, records with remainTime 1 and 3
                    // are kept and 5 is dropped.
                    val list = ArrayList<PhoneRsp.RecordsBean>()
                    for (item in devices) {
                        val record = item as PhoneRsp.RecordsBean
                        if (record.remainTime <= viewModel.remainTimeThreshold) {
                            list.add(record)
                        }
                    }
                    if (ThreadUtils2.isMainThread()) {
                        expiringDevices.setValue(list)
                    } else {
                        expiringDevices.postValue(list)
                    }
                }
            }
        }
    }
}
