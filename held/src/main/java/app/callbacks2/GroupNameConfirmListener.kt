/*
 * Confirms a group name typed in the edit-text dialog: a null or empty name only shows a toast and
 * leaves the dialog open, otherwise a RequestStateLambda carrying the name and the stored type is
 * launched on the view model's scope.
 */
package app.callbacks2

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.devicelist.RequestStateLambda
import com.ld.common.R
import com.ld.obdeza.activity.BathPhoneActivity
import com.ld.obdeza.view.CustomEditTextDialog
import kotlinx.coroutines.launch

class GroupNameConfirmListener(
    private val activity: BathPhoneActivity,
    private val type: Int,
    private val dialog: CustomEditTextDialog
) : CustomEditTextDialog.SureListener {
    override fun click(groupName: String?) {
        if (TextUtils.isEmpty(groupName)) {
            activity.showToast(activity.getString(R.string.toast_input_name))
            return
        }
        val viewModel = activity.mViewModel
        viewModel.viewModelScope.launch(
            block = RequestStateLambda(
                viewModel,
                groupName!!,
                type
            )
        )
        // The dialog closes right after the launch, without waiting for the request to finish.
        dialog.dismiss()
    }
}
