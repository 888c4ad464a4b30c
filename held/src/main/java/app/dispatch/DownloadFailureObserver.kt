package app.dispatch

import android.view.View
import androidx.lifecycle.Observer
import app.WorkStatus
import app.log.ServiceLocator
import com.blankj.utilcode.util.ToastUtils
import com.brireria.cloudphonenet.R
import com.brireria.cloudphonenet.ui.view.NewUpdateDialogFragment

/**
 * Shows a failed update download in [dialog]: the progress bar gives way to the buttons again, so
 * the user can tap update to retry, and the reason is toasted.
 */
class DownloadFailureObserver(private val dialog: NewUpdateDialogFragment) : Observer<WorkStatus> {

    override fun onChanged(value: WorkStatus) {
        ServiceLocator.logErrorMessage("update download failed: ${value.tag}")
        dialog.container.visibility = View.GONE
        dialog.progressLayout.visibility = View.VISIBLE
        val reason = value.tag.takeIf { it.isNotEmpty() }?.let { ": $it" } ?: ""
        ToastUtils.showShort(dialog.getString(R.string.ldc_download_fail) + reason)
    }
}
