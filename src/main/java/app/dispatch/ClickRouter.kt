/*
 * Dispatches clicks to ten screen-specific actions chosen by the branch index, with the target
 * held as Any and cast per branch, so each index must be paired with the matching target type or
 * the click throws ClassCastException. Branches close popups and dialogs through their static
 * handlers, confirm a device selection for proxy binding or unbinding, open a proxy filter popup,
 * toggle password visibility, open the user agreement page, or clear caches. One branch uses the
 * target itself as the action and just invokes it with the view.
 */
package app.dispatch

import android.os.Environment
import android.view.View
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.mine.activity.AboutLdActivity
import com.ld.mine.activity.SettingActivity
import com.ld.share.view.PopWebActiveShare
import com.ld.share2.LDTipsDialogFragment
import com.ld.obdeza.activity.DeviceSelectActivity
import com.ld.obdeza.activity.IpProxyRenewActivity
import com.ld.obdeza.activity.SelectDeviceWithTabActivity
import com.ld.obdeza.pop.PopIpProxyFilter
import com.ld.obdeza.pop.PopSortFilter
import com.brireria.cloudphonenet.ui.activity.SetPasswordActivity
import app.log.ServiceLocator
import app.config2.UiActionLambda
import app.callback2.MultiActionLambda
import com.blankj.utilcode.util.FileUtils

// Shared click listener; the branch index selects which screen's handler runs.
class ClickRouter(
    val target: Any,
    val branch: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (branch) {
            0 -> PopSortFilter.handleNameAscClick(target as PopSortFilter, view)
            1 -> LDTipsDialogFragment.onCloseClick(target as LDTipsDialogFragment, view)
            2 -> PopWebActiveShare.onCloseClick(target as PopWebActiveShare, view)
            3 -> {
                val activity = target as DeviceSelectActivity
                // An empty selection shows a toast and returns before anything is logged or the
                // loading popup appears.
                val selectedList = activity.adapter.getSelectedItems()

                if (selectedList.isEmpty()) {
                    activity.showToast(activity.getString(R.string.ip_proxy_please_select_bind_device))
                    return
                }

                val selectedDeviceIds = selectedList.map { it.deviceId.toString() }
                // selectedCount is stored on the activity before the request starts, so it holds
                // this confirmation's count.
                activity.selectedCount = selectedDeviceIds.size
                val operationType = activity.intent.getStringExtra("extra_operation_type")
                ServiceLocator.logBusinessWithTag("DeviceSelect", "confirm: operationType=$operationType, selectedCount=${activity.selectedCount}, deviceIds=$selectedDeviceIds")

                // The popup is shown only when not already visible, so a repeated tap does not
                // show it a second time.
                if (!activity.loadingPopup.isShow) {
                    activity.loadingPopup.show()
                }
                // A missing proxy id extra becomes an empty string; any operation type other than
                // exactly "bind", including null, takes the unbind path.
                val proxyId = activity.intent.getStringExtra("extra_proxy_id") ?: ""
                if (operationType == "bind") {
                    activity.viewModel.bindDevice(selectedList, proxyId)
                } else {
                    activity.viewModel.performUnbind(selectedList, proxyId)
                }
            }
            // Here the target itself is the lambda and receives the clicked view.
            4 -> (target as UiActionLambda).invoke(view)
            5 -> {
                val activity = target as IpProxyRenewActivity
                val targetView = activity.viewModel.filter
                // The popup's result is forwarded to a new UiActionLambda built from the activity
                // with index 1.
                PopIpProxyFilter.show(
                    activity,
                    targetView,
                    false
                ) { UiActionLambda(activity, 1)(it) }
            }
            6 -> {
                val activity = target as SelectDeviceWithTabActivity
                activity.onBackPressed()
            }
            7 -> {
                val activity = target as SetPasswordActivity
                // The eye icon and password field both come from the activity's binding.
                activity.togglePasswordVisibility(activity.mBinding.ivEye, activity.mBinding.etPwd)
            }
            8 -> {
                val activity = target as AboutLdActivity
                // Opens the user agreement as a web page with a localized title and a fixed
                // address.
                LauncherArouterHelper.launchWeb(
                    activity.getString(R.string.ld_user_agreement),
                    "https://www.vendor.example/en/terms-of-service.html"
                )
            }
            else -> {
                val activity = target as SettingActivity
                // The internal cache is always cleared, but the external cache and the completion
                // toast depend on mounted storage; with unmounted storage the internal cache is
                // wiped and no toast appears.
                FileUtils.deleteAllInDir(activity.cacheDir)
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    FileUtils.deleteAllInDir(activity.externalCacheDir)
                    activity.showToast(activity.getString(R.string.clear_done))
                }
            }
        }
    }
}
