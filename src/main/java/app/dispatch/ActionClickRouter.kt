/*
 * Routes clicks from many screens through one View.OnClickListener, choosing the action by the tag
 * fixed at construction and casting target to the type that tag expects, so a mismatched pair
 * throws ClassCastException on the first click. Tags 0 to 10 dismiss popups, finish activities,
 * open a screen, show a filter popup or build a confirmation dialog. Any other tag, negative ones
 * included, forwards the click and its view to HomeFragment.onClick.
 */
package app.dispatch

import android.content.Intent
import android.view.View
import app.bootstrap.ResourceStrings
import app.ui.adapter.AdapterHost
import app.device.DeviceApiConfig
import app.devicelist.AuthorizePhoneViewModel
import app.devicelist.IpProxyListViewModel
import app.device2.DeviceSyncTracker
import app.device2.PurchaseTracker
import app.fragment.AuthorizeDevicesInvoker
import app.sync.preview.MultiActionCallback
import app.util.DialogUtils
import com.ld.common.R
import com.ld.mine.activity.AboutLdActivity
import com.ld.mine.activity.DeviceInfoActivity
import com.ld.pay.ui.pop.CustomAmountPop
import com.ld.share.view.PopWelfareShare
import com.ld.obdeza.activity.IpProxyBatchOperationActivity
import com.ld.obdeza.activity.IpProxyListActivity
import com.ld.obdeza.activity.SyncOperationActivity
import com.ld.obdeza.fragment.AuthorizePhoneListFragment
import com.ld.obdeza.fragment.HomeFragment
import com.ld.obdeza.pop.PopIpProxyCountry
import com.ld.obdeza.pop.PopIpProxyFilter
import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog
import com.brireria.cloudphonenet.ui.activity.VerifyPhoneActivity
import com.ld.obdeza.adapter.CustomBuyPriceAdapter

/** 多个点击回调共用的 View.OnClickListener，按 tag 分派 */
internal class ActionClickRouter(@JvmField val target: Any, @JvmField val tag: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (tag) {
            0 -> (target as PopIpProxyCountry).dismiss()
            1 -> (target as PopWelfareShare).dismiss()
            2 -> {
                val dialog = target as SyncMasterPreviewDialog
                // Passes the dialog itself to its close callback; when no callback is set the
                // click does nothing.
                dialog.onCloseClick?.invoke(dialog)
            }
            3 -> (target as IpProxyBatchOperationActivity).finish()
            4 -> {
                val activity = target as IpProxyListActivity
                // Snapshots the view model's current filter text and the option's current value,
                // which is null when filterOption itself is null.
                val filterState = IpProxyFilter(
                    (activity.viewModel as IpProxyListViewModel).filterText,
                    (activity.viewModel as IpProxyListViewModel).filterOption?.value
                )
                // Whatever the popup hands back is forwarded to MultiActionCallback with tag 2 on
                // the same activity.
                PopIpProxyFilter.show(activity, filterState, true) { MultiActionCallback(activity, 2)(it) }
            }
            5 -> {
                val activity = target as SyncOperationActivity
                // The end_sync event is reported on each tap, before the confirm step is shown.
                DeviceSyncTracker.reportSyncView("end_sync")
                activity.showEndConfirm()
            }
            6 -> {
                val binder = target as AdapterHost<*, *>
                // The tracking event is sent on every tap, even when the adapter is not a
                // CustomBuyPriceAdapter and nothing else happens.
                PurchaseTracker.trackCustomGame("more_games")
                val adapter = binder.adapter
                if (adapter is CustomBuyPriceAdapter) {
                    adapter.itemListener?.onCustomSearchClick()
                }
            }
            7 -> (target as VerifyPhoneActivity).finish()
            8 -> (target as CustomAmountPop).dismiss()
            9 -> {
                val activity = target as AboutLdActivity
                activity.startActivity(Intent(activity, DeviceInfoActivity::class.java))
            }
            10 -> {
                val fragment = target as AuthorizePhoneListFragment
                // Collects the ids of the checked rows from the adapter's current data.
                val ids = AuthorizePhoneViewModel.filterChecked(fragment.mViewModel.adapter.data)
                // Lend mode applies only when the request URL equals the lend list URL; every
                // other URL gets the borrow wording.
                val lendMode = fragment.mViewModel.listRequestUrl == DeviceApiConfig.AUTHORIZE_LEND_PHONE_LIST_REQUEST_URL
                // The chosen ids and mode go to AuthorizeDevicesInvoker, which serves as the
                // dialog callback.
                DialogUtils.showSelectDialog(
                    title = ResourceStrings.getString(R.string.share_important_tips),
                    content = ResourceStrings.getString(
                        if (lendMode) R.string.share_lend_content else R.string.share_borrow_content
                    ),
                    leftText = ResourceStrings.getString(R.string.common_cancel),
                    rightText = ResourceStrings.getString(R.string.common_ok),
                    callback = AuthorizeDevicesInvoker(fragment, ids, lendMode)
                )
            }
            else -> (target as HomeFragment).onClick(v)
        }
    }
}
