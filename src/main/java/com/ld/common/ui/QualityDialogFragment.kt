package com.ld.common.ui

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.listener.ClickListener
import app.listener.MultiActionClickListener
import com.ld.base.arch.base.android.BaseDialogFragment
import com.ld.common.R

/**
 * Bottom dialog for choosing the device preview quality: standard (1) or HD (2). The choice is
 * handed to [listener] and the dialog closes; cancel only closes it.
 */
class QualityDialogFragment : BaseDialogFragment() {
    var listener: ((Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.DialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // The floating dialog window wraps its content once the view is set: the width asked for
        // above is set again here.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_preview_quality, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tv_quality_normal)?.setOnClickListener(MultiActionClickListener(this, 0))
        view.findViewById<View>(R.id.tv_quality_hd)?.setOnClickListener {
            listener?.invoke(2)
            dismiss()
        }
        view.findViewById<View>(R.id.tv_quality_cancel)?.setOnClickListener(ClickListener(this, 0))
    }
}
