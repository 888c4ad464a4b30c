/*
 * Applies a root mode chosen in a selection dialog to the selected devices. It closes the dialog,
 * records the mode, launches SetRootStatusTask in the view model's scope and shows a loading
 * dialog.
 */
package app.callbacks2

import android.view.View
import androidx.lifecycle.viewModelScope
import com.ld.common.ui.SelectDialog
import com.ld.obdeza.activity.MultiOperationActivity
import app.devicelist.SetRootStatusTask
import kotlinx.coroutines.launch

class MultiOperationClickListener(
    @JvmField val activity: MultiOperationActivity,
    @JvmField val dialog: SelectDialog,
    @JvmField val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        val viewModel = activity.mViewModel
        viewModel.rootMode = mode
        viewModel.viewModelScope.launch(
            block = SetRootStatusTask(
                viewModel,
                activity.selectDevice,
                mode == 1,
                mode
            )
        )
        activity.showLoadingDialog("")
    }
}
