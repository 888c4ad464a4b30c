/*
 * Bottom dialog offering 9:16, full-screen and cancel options. onCreateDialog builds a titleless,
 * cancelable dialog pinned to the bottom at full width. onCreateView inflates the layout, finds
 * the three text views by id and wraps them in mBinding. onViewCreated then reads mBinding to
 * attach click listeners, and cancel dismisses the dialog.
 */
package com.ld.common.ui

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import app.binding.ScreenModeBinding
import com.ld.base.arch.base.android.BaseDialogFragment
import com.ld.common.R
import com.ruffian.library.widget.RLinearLayout
import support.ViewFinder

class DeviceScreenSizeDialogFragment: BaseDialogFragment() {

    companion object{
        const val defaultFlag = 0
    }

    /**
     * Set only in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ScreenModeBinding
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.DialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_device_screen_size)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        // Gravity and size are written to the window's attributes; the block is skipped if the
        // dialog has no window.
        dialog.window?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_device_screen_size, container, false)
        // id of the view currently being looked up, reported if it is missing
        var id = R.id.tv_9_16
        val tv916 = ViewFinder.find(id, view) as AppCompatTextView?
        if (tv916 != null) {
            id = R.id.tv_cancel
            val tvCancel = ViewFinder.find(id, view) as AppCompatTextView?
            if (tvCancel != null) {
                id = R.id.tv_full_screen
                val tvFullScreen = ViewFinder.find(id, view) as AppCompatTextView?
                if (tvFullScreen != null) {
                    // Unchecked cast: the layout root must be an RLinearLayout, or this throws
                    // ClassCastException.
                    val root = view as RLinearLayout
                    mBinding = ScreenModeBinding(root, tv916, tvCancel, tvFullScreen)
                    return root
                }
            }
        }
        // Reached only when a lookup returned null. id still holds that view's id; for example, if
        // only tv_full_screen is missing, its resource name ends the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.tvCancel.setOnClickListener {
            dismiss()
        }
        mBinding.tvFullScreen.setOnClickListener {

        }
        mBinding.tv916.setOnClickListener {

        }
    }


}
