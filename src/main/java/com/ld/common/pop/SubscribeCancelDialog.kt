/*
 * Dialog fragment whose window comes from onCreateDialog, a titleless DialogTheme dialog centered
 * at 320dp wide. Its buttons are wired in onCreateView from the inflated CancelBinding. callback
 * is read at click time, so it can be assigned any time before the user taps.
 */
package com.ld.common.pop

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.binding.CancelBinding
import app.util.DisplayUtils
import com.ld.base.arch.base.android.BaseDialogFragment
import com.ld.common.R

/**
 * Two-button dialog: tvCancelSub runs the callback (opens the Google Play subscription page) and
 * closes; tvCancel only closes.
 */
class SubscribeCancelDialog : BaseDialogFragment() {
    var binding: CancelBinding? = null
    /**
     * May be null; a click then only dismisses the dialog.
     */
    var callback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false; the fragment attaches the returned root itself.
        binding = CancelBinding.inflate(inflater, container, false)
        binding?.let {
            it.tvCancel.setOnClickListener {
                // The allowing-state-loss variant still dismisses after the host has saved its
                // state, instead of throwing.
                dismissAllowingStateLoss()
            }
            it.tvCancelSub.setOnClickListener {
                callback?.invoke()
                dismissAllowingStateLoss()
            }
        }
        return binding?.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.DialogTheme).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_cancel_subscribe)
            window?.run {
                attributes?.apply {
                    gravity = Gravity.CENTER
                    // 320dp converted to pixels; height follows the content.
                    width = DisplayUtils.dipToPx(320f).toInt()
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
