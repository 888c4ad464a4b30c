/*
 * Routes a click to one of six handlers chosen by type, casting target to the expected class. Most
 * handlers close a dialog or a screen, and one asks for notification permission. Any type outside
 * 0 to 4 shows loading and reloads files in an upload fragment.
 */
package app.listener

import android.Manifest
import android.os.Build
import android.view.View
import app.devicelist.FileUploadViewModel
import app.phone2.AppSettingsOpener
import app.device2.LoginTracker
import ads.impl.PermissionResultListener
import com.hjq.permissions.XXPermissions
import com.ld.common.ui.DeviceScreenSizeDialogFragment
import com.ld.pay.ui.BuyDeviceActivity
import com.ld.pay.ui.TransferConfirmActivity
import com.ld.obdeza.fragment.UploadFileFragment
import com.ld.obdeza.pop.PopIpProxyDeleteConfirm
import com.brireria.cloudphonenet.task.ConfPopManager

/**
 * Shared click listener; [type] selects the handler that runs for [target].
 */
class DeleteCancelListener(@JvmField val target: Any, @JvmField val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(type) {
            0->{
                val that = target as DeviceScreenSizeDialogFragment
                that.dismiss()
            }
            1->{
                val that = target as PopIpProxyDeleteConfirm
                that.dismiss()
            }
            2->{
                val manager = target as ConfPopManager
                val state = manager.notificationPermissionState()
                val activity = manager.activity
                // The confirm click is reported together with the current permission state before
                // anything is requested.
                LoginTracker.reportNotificationPermission("confirm", state)
                // From Android 13, POST_NOTIFICATIONS is requested at runtime and the outcome goes
                // to a listener built on the manager. Older versions have no such runtime
                // permission, so the app settings page opens instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    XXPermissions.with(activity)
                        .permission(Manifest.permission.POST_NOTIFICATIONS)
                        .request(ads.impl.PermissionResultListener(manager))
                } else {
                    AppSettingsOpener.openAppSettings(activity)
                }

            }
            3->{
                val activity = target as BuyDeviceActivity
                // The selection dialog may be null. It is dismissed before finishing so it does
                // not outlive the activity.
                activity.selectDialog?.dismiss()
                activity.finish()
            }
            4->{
                val that = target as TransferConfirmActivity
                that.finish()
            }
            else -> {
                val that = target as UploadFileFragment
                // The loading dialog shows first, and ActionInvoker with code 5 runs for the
                // fragment once loadFiles calls back.
                that.showLoadingDialog()
                val viewModel = that.mViewModel as FileUploadViewModel
                viewModel.loadFiles { app.dispatch3.ActionInvoker(that, 5).invoke() }
            }
        }
    }

}
