/*
 * Routes a view click to one of many handlers chosen by an integer action code fixed at
 * construction, with target cast to the type that branch needs. Most branches pass control to a
 * method or a static handleClick on the target. A few hold their own logic: opening the country
 * picker on the IP proxy renewal page, checking input and starting device sharing on the authorize
 * screen, setting every push-file row at once, and starting an upload fetch. Unknown codes fall to
 * the UploadApkFragment branch, and a target of the wrong type throws ClassCastException on click.
 */
package ui.action

import android.view.View
import app.bootstrap.ResourceStrings
import app.bootstrap.ToastUtils2
import app.callback2.UiActionFunction
import app.click2.ClickDebounceUtils
import app.device4.IpProxyFilter
import app.devicelist.IpProxyRenewPageViewModel
import app.devicelist.UnbindDevicesCoroutine
import app.devicelist.FetchResponseCoroutine
import app.devicelist.UploadApkViewModel
import app.binding.CloudDiskBinding
import app.shop.ActivityCallbacks
import com.ld.comm.api.bean.ipproxy.IpProxyOptionRespV2
import com.ld.comm.api.bean.ipproxy.IpTypeOption
import com.ld.common.R
import com.ld.common.pop.SubscribeCancelDialog
import com.ld.common.ui.popup.LocationSelectPopup
import com.ld.pay.ui.RechargeRecordActivity
import com.ld.obdeza.activity.IpProxyBatchBindActivity
import com.ld.obdeza.activity.IpProxyRenewActivity
import com.ld.obdeza.activity.ObdeZaAuthorizeActivity
import com.ld.obdeza.fragment.PushFilesFragment
import com.ld.obdeza.fragment.UploadApkFragment
import com.ld.obdeza.pop.PopIpProxyAddSelector
import com.ld.obdeza.pop.PopIpProxyCountrySelector
import com.ld.obdeza.pop.PopLocationSelect
import com.ld.obdeza.pop.PopRenewConfirmOrder
import com.brireria.cloudphonenet.ui.activity.RegisterActivity
import com.brireria.cloudphonenet.ui.pop.newuser.PopNewGetRewardFail
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.vungle.ads.NativeAd
import ui.binding3.AuthorizeBinding
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * 按 action 分发点击事件
 */
class ClickDispatcher(
    val target: Any,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Codes 0 to 13 have their own branches; every other value takes the else branch.
        when (action) {
            0 -> {
                (target as PopNewGetRewardFail).handleCloseClick(v!!)
            }
            1 -> {
                PopIpProxyAddSelector.handleClick(target as PopIpProxyAddSelector, v)
            }
            2 -> {
                PopLocationSelect.handleClick(target as PopLocationSelect, v)
            }
            3 -> {
                PopRenewConfirmOrder.handleClick(target as PopRenewConfirmOrder, v)
            }
            4 -> {
                NativeAd.e(target as NativeAd, v)
            }
            5 -> {
                (target as LocationSelectPopup).run {
                    this.dismiss()
                }
            }
            6 -> {
                (target as Function0<Unit>).invoke()
            }
            7 -> {
                (target as IpProxyBatchBindActivity).run {
                    this.finish()
                }
            }
            8 -> {
                val activity = target as IpProxyRenewActivity
                // Both the option response and the selected IP type may be null and are handed on
                // to the filter.
                val value = (activity.getViewModel() as IpProxyRenewPageViewModel).optionResp.value as IpProxyOptionRespV2?
                val ipType: IpTypeOption? = (activity.getViewModel() as IpProxyRenewPageViewModel).selectedIpType
                val list = IpProxyFilter.uniqueCountries(value, ipType?.value)
                // With no countries to offer, the click shows nothing.
                if (!list.isEmpty()) {
                    // 国家选择弹窗的显示参数
                    val info = PopupInfo()
                    info.isDismissOnBackPressed = true
                    info.isDismissOnTouchOutside = true
                    info.autoDismiss = true
                    info.hasShadowBg = true
                    info.atView = null
                    info.touchPoint = null
                    info.borderRadius = 15.0f
                    info.hasBlurBg = false
                    info.isMoveUpToKeyboard = true
                    info.isRequestFocus = true
                    info.maxWidth = 0
                    info.autoFocusEditText = true
                    info.hasNavigationBar = true
                    info.enableDrag = true
                    info.isDestroyOnDismiss = false
                    info.keepScreenOn = false
                    info.shadowBgColor = 0
                    // A new popup is built on each click, seeded with the currently selected
                    // country.
                    val popupView: BasePopupView = PopIpProxyCountrySelector(
                        activity,
                        list,
                        (activity.getViewModel() as IpProxyRenewPageViewModel).selectedCountry,
                        { ActivityCallbacks(activity, 3)(it) }
                    )
                    // The settings must be assigned before show so the popup opens with them.
                    popupView.popupInfo = info
                    popupView.show()
                }
            }
            9 -> {
                val activity = target as ObdeZaAuthorizeActivity
                val mViewModel = activity.mViewModel
                // Hours are passed on as the text form of the adder's value.
                val hours = (activity.mBinding as AuthorizeBinding).adderView.value.toString()
                val listener = UiActionFunction(activity, 7)
                val devices = mViewModel.selectedRecords
                // Devices are checked before the account, so with neither set only the
                // select-device message appears.
                if (devices != null && !devices.isEmpty()) {
                    val account = mViewModel.ticket
                    if (account != null && account.length != 0) {
                        // The sharing work runs in viewModelScope and is cancelled when the view
                        // model is cleared.
                        mViewModel.viewModelScope.launch { UnbindDevicesCoroutine(mViewModel, listener, hours).execute() }
                    } else {
                        ToastUtils2.show(ResourceStrings.getString(R.string.auth_please_input_friend_account))
                    }
                } else {
                    ToastUtils2.show(ResourceStrings.getString(R.string.auth_please_select_share_device))
                }
            }
            10 -> {
                (target as SubscribeCancelDialog).run {
                    this.dismissSafely()
                }
            }
            11 -> {
                (target as RechargeRecordActivity).onBackPressed()
            }
            12 -> {
                (target as RegisterActivity).finish()
            }
            13 -> {
                (target as PushFilesFragment).run {
                    val adapter = this.mAdapter
                    // Every row takes the header checkbox's current state.
                    val checked = (this.mBinding as CloudDiskBinding).checkBox.isChecked
                    val records = adapter.data
                    // An empty list skips the loop and the refresh, but updateSelectionState still
                    // runs.
                    if (records.size > 0) {
                        for (bean in records) {
                            // Null rows are skipped rather than failing.
                            if (bean != null) {
                                bean.isSelected = checked
                            }
                        }
                        // The whole list is refreshed because any row may have changed.
                        adapter.notifyDataSetChanged()
                    }
                    this.updateSelectionState()
                }
            }
            else -> {
                (target as UploadApkFragment).run {
                    // Throws on a null view; otherwise the view is briefly disabled so repeated
                    // taps do not start several fetches.
                    ClickDebounceUtils.disableBriefly(v!!)
                    // The loading dialog opens before the fetch starts and is not closed in this
                    // branch.
                    this.showLoadingDialog()
                    val viewModel = this.viewModel as UploadApkViewModel
                    viewModel.viewModelScope.launch(block = FetchResponseCoroutine(viewModel))
                }

            }
        }
    }
}
