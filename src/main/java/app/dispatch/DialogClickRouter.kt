/*
 * Serves several click handlers through one listener keyed by k, casting target to the type each
 * case expects. Values 0 to 3 forward a cancel click, open customer service with source
 * custom_search, or press back. Any other k treats target as CloudDiskFragment and asks for
 * confirmation before handing the checked files to BatchFileClickListener.
 */
package app.dispatch

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.bootstrap.ToastUtils2
import app.fragment.BatchFileClickListener
import app.log.ServiceLocator
import com.ld.common.R
import com.ld.common.ui.SelectDialog
import com.ld.obdeza.activity.CustomMachineSearchActivity
import com.ld.obdeza.activity.InitiateActivity
import com.ld.obdeza.activity.SelectAuthorizeDeviceActivity
import com.ld.obdeza.fragment.CloudDiskFragment
import com.ld.obdeza.pop.SyncConfirmPopup

/** 多个点击回调共用的 View.OnClickListener，按 k 分派 */
internal class DialogClickRouter(@JvmField val target: LifecycleOwner, @JvmField val k: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (k) {
            0 -> SyncConfirmPopup.onCancelClick(target as SyncConfirmPopup, v)
            1 -> ServiceLocator.configServer.contactService(target as CustomMachineSearchActivity, "custom_search")
            2 -> (target as InitiateActivity).onBackPressed()
            3 -> (target as SelectAuthorizeDeviceActivity).onBackPressed()
            else -> {
                // CloudDiskFragment deleteFiles
                val fragment = target as CloudDiskFragment
                val selectedList = fragment.adapter.getCheckedRecords()
                // With nothing checked, only a toast is shown and no dialog opens.
                if (selectedList.isEmpty()) {
                    ToastUtils2.showToast(fragment.getString(R.string.taost_choice_one))
                    return
                }

                val dialog = SelectDialog(true, true)
                dialog.title = fragment.getString(R.string.tip)
                dialog.leftText = fragment.getString(R.string.cancel)
                dialog.content = fragment.getString(R.string.upload_delete_file_confirm)
                dialog.rightText = fragment.getString(R.string.confirm)
                // The right button receives the fragment and the checked list gathered above.
                dialog.rightClickListener = BatchFileClickListener(fragment, selectedList)
                // The child fragment manager ties the dialog to this fragment rather than to its
                // activity.
                val fragmentManager = fragment.childFragmentManager
                dialog.show(fragmentManager, "CloudDiskFragment")
            }
        }
    }
}
