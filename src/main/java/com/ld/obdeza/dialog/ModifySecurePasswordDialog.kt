/*
 * Shows a centered confirmation dialog with two actions: a back text that only dismisses, and a
 * modify-password text that runs the caller's callback and then dismisses. Touches outside the
 * window do not cancel it, and key events go to a ModifyPasswordKeyListener built with this
 * fragment.
 */
package com.ld.obdeza.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.callback.MiscActionFunction
import com.ld.base.arch.base.android.BaseDialogFragment
import com.ld.common.R as CommonR
import com.ld.obdeza.databinding.DialogModifySecurePasswordBinding
import app.dialog.tabs.ModifyPasswordKeyListener
import app.util.DisplayUtils

class ModifySecurePasswordDialog : BaseDialogFragment() {
    private lateinit var mBinding: DialogModifySecurePasswordBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), CommonR.style.DialogTheme).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(CommonR.layout.dialog_modify_secure_password)
            setCanceledOnTouchOutside(false)
            setOnKeyListener(ModifyPasswordKeyListener(this@ModifySecurePasswordDialog))
            window?.attributes?.apply {
                gravity = Gravity.CENTER
                width = DisplayUtils.dipToPx(320f).toInt()
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Being lateinit, mBinding and both click handlers exist only after onCreateView has run,
        // so reading mBinding earlier throws.
        mBinding = DialogModifySecurePasswordBinding.inflate(inflater, container, false)
        mBinding.tvBack.setOnClickListener {
            dismiss()
        }
        mBinding.tvModifyPassword.setOnClickListener {
            // The callback runs before dismiss, and when none was set the tap still closes the
            // dialog.
            callback?.invoke()
            dismiss()
        }
        return mBinding.root
    }

    /**
     * A plain property, not kept in the arguments, so the creator must assign it before the tap
     * for the action to do anything.
     */
    var callback: MiscActionFunction? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
