/*
 * Shows a centered, fixed-width dialog whose text comes from the "maintainInfo" argument and which
 * closes from its close text. onCreateDialog shapes the window, onCreateView inflates the binding,
 * and onViewCreated then fills the text and wires the click, so the binding is read only after
 * onCreateView has set it.
 */
package com.ld.obdeza.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.ld.base.arch.base.android.BaseDialogFragment
import com.ld.common.R as CommonR
import com.ld.obdeza.R
import com.ld.obdeza.databinding.DialogMaintainInfoBinding
import app.util.DisplayUtils

class MaintainInfoDialog : BaseDialogFragment() {
    private var binding: DialogMaintainInfoBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), CommonR.style.DialogTheme).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_maintain_info)
            window?.attributes?.apply {
                gravity = Gravity.CENTER
                // Width is the value of DisplayUtils.dipToPx(320f), truncated to an Int by
                // toInt(), while the height follows the content.
                width = DisplayUtils.dipToPx(320f).toInt()
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogMaintainInfoBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is missing, getString yields null and the text view is left empty.
        binding?.contentText?.text = arguments?.getString("maintainInfo")
        binding?.closeText?.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
