/*
 * Runs one of several screen-specific click actions, chosen by caseIndex, on the target object
 * passed in when the listener is built. Each case casts target to the type that case expects, so
 * the index and the target must be paired correctly. Case 3 toggles a sync preview, case 4 starts
 * proxy detection, case 5 toggles password visibility, case 6 opens the privacy policy, and every
 * other index runs an update check.
 */
package com.ld.share2

import android.view.View
import com.ld.comm.api.bean.ipproxy.IpProxyBean
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.mine.activity.AboutLdActivity
import com.ld.mine.activity.SettingActivity
import com.ld.share.view.PopWebActiveShare
import com.ld.obdeza.activity.IpProxyListActivity
import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog
import com.ld.obdeza.view.AnnouncementView
import com.brireria.cloudphonenet.ui.activity.SetPasswordActivity
import app.device3.UpdateViewModel

/** Click handler shared by several screens; [caseIndex] selects the action run on [target]. */
class MultiClickListener(
    val target: Any,
    val caseIndex: Int
) : View.OnClickListener {

    /**
     * The suppression covers the cast of target to a function type in case 1, which cannot be
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        // An index outside 0 to 6 falls through to the else branch, so an unpaired target there
        // fails the SettingActivity cast with ClassCastException.
        when (caseIndex) {
            0 -> LDTipsDialogFragment.onConfirmClick(target as LDTipsDialogFragment, v)
            1 -> AnnouncementView.runCallbackOnClick(target as () -> Unit, v)
            2 -> PopWebActiveShare.handleClick(target as PopWebActiveShare, v)
            3 -> {
                val dialog = target as SyncMasterPreviewDialog
                // The old state is read before the callback runs, so the callback gets the new
                // state and the branch acts on the old one: if isSyncing is true, the callback
                // receives false and pauseGroupSync runs.
                val wasPlaying = dialog.isSyncing
                dialog.onSyncToggle?.invoke(!wasPlaying)
                if (wasPlaying) {
                    dialog.pauseGroupSync()
                } else {
                    dialog.resumeGroupSync()
                }
            }
            4 -> {
                val activity = target as IpProxyListActivity
                // Adapter entries that are not IpProxyBean are dropped silently. If nothing is
                // left, the no-proxy toast is shown and detection is not started.
                val list = activity.adapter.data
                    .mapNotNull { it as? IpProxyBean }

                if (list.isEmpty()) {
                    val msg = activity.getString(R.string.ip_proxy_no_proxy_to_detect)
                    activity.showToast(msg)
                    return
                }

                // Entries marked to skip are removed, and entries with a null id are removed next.
                // If neither step leaves anything, the id-failed toast is shown instead.
                val list2 = list.filterNot { item -> item.shouldSkipDetect() }

                val proxyIds = list2.mapNotNull { item ->
                    item.id
                }

                if (proxyIds.isEmpty()) {
                    val msg = activity.getString(R.string.ip_proxy_proxy_id_failed)
                    activity.showToast(msg)
                    return
                }

                // Any dispatchTask still queued on the main handler is removed before the new
                // detection request is sent.
                activity.mainHandler.removeCallbacks(activity.dispatchTask)

                val detectSelection = activity.viewModel
                detectSelection.detectProxies(proxyIds)
            }
            5 -> {
                val activity = target as SetPasswordActivity
                // Both views come from the page's own binding object.
                val ivEyeNew = activity.mBinding.ivEyeNew
                val etPwdNew = activity.mBinding.etPwdNew
                // The eye icon and the field passed here belong to the new-password input.
                activity.togglePasswordVisibility(ivEyeNew, etPwdNew)
            }
            6 -> {
                val context = target as AboutLdActivity
                // The page title comes from a string resource, and the address is fixed in code.
                LauncherArouterHelper.launchWeb(
                    context.getString(R.string.privacy_policy),
                    "https://www.vendor.example/en/privacy-policy.html"
                )
            }
            else -> {
                val activity = target as SettingActivity
                // This cast fails if the activity's view model is not an UpdateViewModel.
                val viewModel = activity.mViewModel as UpdateViewModel
                viewModel.checkUpdate()
            }
        }
    }
}
