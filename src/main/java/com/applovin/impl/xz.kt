package com.applovin.impl

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.devicelist.FetchResponseTask
import com.ld.common.R
import com.ld.obdeza.activity.NewYunGroupActivity
import com.ld.obdeza.view.CustomEditTextDialog
import kotlinx.coroutines.launch

/**
 * Sure listener of the group screen's new-group dialog: an empty name only asks for one and keeps
 * the dialog open; otherwise the group is saved (its reply on operationResult reloads the list)
 * and the dialog closes.
 */
class xz(private val target: Any, private val dialog: CustomEditTextDialog) : CustomEditTextDialog.SureListener {
    override fun click(content: String?) {
        val activity = target as NewYunGroupActivity
        if (TextUtils.isEmpty(content)) {
            activity.showToast(activity.getString(R.string.input_group_name))
            return
        }
        val viewModel = activity.mViewModel
        viewModel.viewModelScope.launch { FetchResponseTask(viewModel, content!!).invoke() }
        dialog.dismiss()
    }
}
