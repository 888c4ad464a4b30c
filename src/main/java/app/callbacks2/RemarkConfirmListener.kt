/*
 * Handles confirm on the remark edit dialog. Null or empty input shows a toast and leaves the
 * dialog open. Otherwise the update is launched in the view model's scope, and the dialog is
 * cancelled and the name shown at once, without waiting for the request to finish.
 */
package app.callbacks2

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.ld.common.R
import com.ld.obdeza.activity.PreViewActivity
import com.ld.obdeza.view.CustomEditTextDialog
import kotlinx.coroutines.launch

/** 云手机详情页"备注名称"编辑弹窗点确认：非空校验 → 发起 remoteRequest 更新 → 关弹窗 → UI 立即展示新名称。 */
class RemarkConfirmListener(
    val activity: PreViewActivity,
    val dialog: CustomEditTextDialog
) : CustomEditTextDialog.SureListener {
    override fun click(editContent: String?) {
        val a = activity
        val id = PreViewActivity.DEFAULT_INDEX
        if (TextUtils.isEmpty(editContent)) {
            a.showToast(a.getString(R.string.toast_input_remark))
            return
        }
        val deviceId = a.deviceId
        val mViewModel = a.mViewModel
        mViewModel.viewModelScope.launch {
            // The !! is reached only after TextUtils.isEmpty has returned false, which rules out
            // null.
            mViewModel.remoteRequest(deviceId, editContent!!)
        }
        dialog.cancel()
        a.nameText.setText(editContent)
    }
}
