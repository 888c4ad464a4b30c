/*
 * Confirm handler for the multi-operation dialog. It always dismisses the dialog first, then
 * launches a coroutine in the view model's scope whose call depends on the operation code. Any
 * code other than 1 or 2 only closes the dialog.
 */
package app.callbacks2

import android.view.View
import androidx.lifecycle.viewModelScope
import com.ld.common.ui.SelectDialog
import com.ld.obdeza.activity.MultiOperationActivity
import kotlinx.coroutines.launch

/** 多选批量操作确认弹窗点确认后的分发：先关闭弹窗，2=带文本的批量请求；1=对所选设备的批量操作。 */
class MultiOperationConfirmListener(
    val activity: MultiOperationActivity,
    val dialog: SelectDialog,
    val operation: Int,
    val text: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val id = MultiOperationActivity.DEFAULT_VALUE
        dialog.dismiss()
        val a = activity
        if (2 == operation) {
            val mViewModel = a.mViewModel
            val cardType = a.cardType
            mViewModel.viewModelScope.launch {
                // Operation 2 forwards the entered text with the card type and then returns, so
                // the device-list branch is never reached.
                mViewModel.forwardRequest(text, cardType)
            }
            return
        }
        if (1 == operation) {
            val mViewModel = a.mViewModel
            // The selected devices and the card type are read before launch and captured by the
            // coroutine.
            val deviceList = a.selectDevice
            val cardType = a.cardType
            mViewModel.viewModelScope.launch {
                mViewModel.performBatchReboot(deviceList, cardType)
            }
        }
    }
}
