package app.callbacks2

import com.ld.common.ui.SelectDialog
import com.ld.obdeza.activity.YunUploadActivity

/**
 * Dismiss callback of the storage-permission dialog: forgets the activity's permissionDialog so
 * the next showing check builds a fresh one.
 */
class YunUploadPermissionDismiss(private val activity: YunUploadActivity) : SelectDialog.SelectDialogDismissListener {
    override fun dismiss() {
        activity.permissionDialog = null
    }
}
