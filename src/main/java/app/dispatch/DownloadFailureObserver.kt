package app.dispatch

import com.ld.obdeza.activity.DeviceTransferActivity
import android.view.View
import androidx.lifecycle.Observer
import app.WorkStatus
import app.log.ServiceLocator
import com.blankj.utilcode.util.ToastUtils
import com.brireria.cloudphonenet.R
import com.brireria.cloudphonenet.ui.view.NewUpdateDialogFragment

/**
 * Observer shared by several screens; [kind] picks the branch and [target] must be of the
 * matching type. Kind 0: a failed update download in a NewUpdateDialogFragment. (Other kinds are
 * added by the screens that use them.)
 */
class DownloadFailureObserver(private val target: Any, private val kind: Int = 0) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // The progress bar gives way to the buttons again, so a tap on update retries;
                // the reason is toasted.
                val dialog = target as NewUpdateDialogFragment
                val status = value as? WorkStatus ?: return
                ServiceLocator.logErrorMessage("update download failed: ${status.tag}")
                dialog.container.visibility = View.GONE
                dialog.progressLayout.visibility = View.VISIBLE
                val reason = status.tag.takeIf { it.isNotEmpty() }?.let { ": $it" } ?: ""
                ToastUtils.showShort(dialog.getString(R.string.ldc_download_fail) + reason)
            }
            // The trade email changed: the transfer screen shows or hides its confirm-account block.
            2 -> (target as DeviceTransferActivity).refreshConfirmAccountView()
            else -> throw IllegalArgumentException("DownloadFailureObserver: unknown kind $kind")
        }
    }
}
