/*
 * Dispatches a click by action code to a LifecycleOwner target, such as a dialog, pop or activity,
 * casting it to the type each branch needs. Action 3 validates the selection on
 * IpProxyBatchOperationActivity and either saves a proxy binding or passes the chosen proxy ids to
 * the unbind screen. Action 6 may start a token request before finishing BuyDeviceActivity, and
 * the remaining branches close screens, contact service or ask for logout confirmation. Services
 * are looked up through ServiceLocator at the moment of the click instead of being held by the
 * listener.
 */
package app.listener

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.click.ClickDebounce
import app.log.ServiceLocator
import app.devicelist.BindingViewModel
import app.util.DialogUtils
import app.util.TransferTypes
import app.wallet3.TransferViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.ld.common.R
import com.ld.common.server.IConfigServer
import com.ld.common.server.ILoginServer
import com.ld.common.ui.SelectDialog
import com.ld.help.activity.ChangeDeviceActivity
import com.ld.mine.activity.SettingActivity
import com.ld.pay.ui.BuyDeviceActivity
import com.ld.pay.ui.pop.WebRechargePop
import com.ld.obdeza.activity.IpProxyBatchOperationActivity
import com.ld.obdeza.activity.SecurityPasswordResultActivity
import com.ld.obdeza.bean.OperationMode
import com.ld.obdeza.pop.PopIpProxyEdit
import com.ld.obdeza.sync.SyncNoOperationDialog

/**
 * Every code outside 0 to 7 falls into the else branch and is treated as a logout click on
 * SettingActivity.
 */
class LifecycleClickListener(
    val target: LifecycleOwner,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                SelectDialog.handleButtonClick(target as SelectDialog, v)
                Unit
            }
            1 -> {
                PopIpProxyEdit.onActionClick(target as PopIpProxyEdit, v)
            }
            2 -> {
                val syncNoOperationDialog = target as SyncNoOperationDialog
                // Ignore clicks that follow the previous one within 500 ms
                val currentTime = System.currentTimeMillis()
                // Same 500 ms window and shared timestamp as the other SyncNoOperationDialog
                // branches; here a passing tap only dismisses, with no confirm callback.
                if (currentTime - ClickDebounce.lastClickTime >= 500L) {
                    ClickDebounce.lastClickTime = currentTime
                    syncNoOperationDialog.dismissSafely()
                }
            }
            3 -> {
                val activity = target as IpProxyBatchOperationActivity
                when (activity.mode) {
                    OperationMode.BIND -> {
                        // Devices are checked before proxies, so with both lists empty only the
                        // device toast appears and the proxy list is never read.
                        val selectedDeviceIds = (activity.viewModel as BindingViewModel).items.toList()
                        if (selectedDeviceIds.isEmpty()) {
                            activity.showToast(activity.getString(R.string.ip_proxy_please_select_bind_device))
                        } else {
                            val proxyIds = activity.adapter.selectedIds.toList()
                            if (proxyIds.isEmpty()) {
                                activity.showToast(activity.getString(R.string.ip_proxy_error_please_select_proxy))
                            } else {
                                // Each device's deviceId is converted to a string before both id
                                // lists go to saveProxyBinding.
                                val deviceIds = selectedDeviceIds.map { it.deviceId.toString() }
                                (activity.viewModel as BindingViewModel).saveProxyBinding(proxyIds, deviceIds)
                            }
                        }
                    }
                    OperationMode.UNBIND -> {
                        val selectedIds = activity.adapter.selectedIds.toList()
                        if (selectedIds.isEmpty()) {
                            activity.showToast(activity.getString(R.string.ip_proxy_error_please_select_proxy_to_unbind))
                        } else {
                            val viewModel = activity.viewModel as BindingViewModel
                            val viewModelSelectedIds = viewModel.selectedIds
                            // The view model's selectedIds is cleared and then refilled, so it
                            // mirrors the adapter's current selection instead of keeping earlier
                            // picks; selectedProxyList then receives the same list.
                            viewModelSelectedIds.clear()
                            viewModelSelectedIds.addAll(selectedIds)
                            viewModel.selectedProxyList.value = selectedIds
                            // The same ids also travel to the unbind screen as the "proxy_ids"
                            // extra, copied into an ArrayList because withStringArrayList takes
                            // one.
                            ARouter.getInstance()
                                .build("/module_phone/ip_proxy_batch_unbind_device")
                                .withStringArrayList("proxy_ids", ArrayList(selectedIds))
                                .navigation()
                            Unit
                        }
                    }
                }
            }
            4 -> {
                val activity = target as SecurityPasswordResultActivity
                activity.finish()
                Unit
            }
            5 -> {
                val activity = target as ChangeDeviceActivity
                activity.finish()
                Unit
            }
            6 -> {
                val activity = target as BuyDeviceActivity
                // For receive transfers a non-empty transferToken triggers uidTokenRequest; in
                // every case the activity finishes afterwards, so the request is started just
                // before the screen closes.
                if (TransferTypes.isReceiveType((activity.mViewModel as TransferViewModel).fromType)) {
                    val transferToken = (activity.mViewModel as TransferViewModel).transferToken
                    if (!transferToken.isNullOrEmpty()) {
                        (activity.mViewModel as TransferViewModel).uidTokenRequest()
                        Unit
                    }
                }
                activity.finish()
                Unit
            }
            7 -> {
                val pop = target as WebRechargePop
                // The service is fetched on each click and given the pop's context together with a
                // fixed text naming this pop.
                ServiceLocator.getService(IConfigServer::class.java).contactService(pop.context, "web recharge pop")
            }
            else -> {
                val activity = target as SettingActivity
                // loginOut is not called on this click; it sits in the callback handed to the
                // confirmation dialog built from the logout title, content and cancel and OK
                // labels.
                DialogUtils.showSelectDialog(
                    activity.getString(R.string.common_logout_title),
                    activity.getString(R.string.common_logout_content),
                    activity.getString(R.string.common_cancel),
                    activity.getString(R.string.common_ok),
                    callback = { ServiceLocator.getService(ILoginServer::class.java).loginOut(activity) }
                )
            }
        }
    }
}
