/*
 * Handles the confirm button: it dismisses the dialog, then either deletes or uninstalls the app
 * for the activity's currentRecord, passing its deviceId as a string.
 */
package app.callbacks2

import android.view.View
import com.ld.common.ui.SelectDialog
import com.ld.obdeza.activity.PreViewActivity

/**
 * 确认对话框按钮点击监听器：关闭对话框，并按 deleteMode 对当前设备发起对应请求。
 */
class DeleteConfirmClickListener(
    private val activity: PreViewActivity,
    private val dialog: SelectDialog,
    private val deleteMode: Boolean
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        // currentRecord must be non-null at click time. Otherwise the first !! throws
        // NullPointerException after the dialog is already dismissed.
        if (deleteMode) {
            activity.mViewModel.deleteApp(
                "${activity.currentRecord!!.deviceId}",
                activity.currentRecord!!,
                activity.currentRecord!!.cardType
            )
        } else {
            activity.mViewModel.uninstallAppFromList(
                "${activity.currentRecord!!.deviceId}",
                activity.currentRecord!!.cardType
            )
        }
    }
}
