package com.ld.common.pop

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.binding.CancelBinding
import callback.CancelCallbackHolder
import app.util.DisplayUtils
import com.ld.base.arch.base.android.BaseDialogFragment
import com.ld.common.R

/**
 * Two-button dialog whose buttons both report a CancelAction to the held callback and then close.
 */
class SubscribeCancelDialog : BaseDialogFragment() {
    var binding: CancelBinding? = null
    /**
     * Both the holder and its get() may be null; a click then only dismisses the dialog.
     */
    var cancelCallback: CancelCallbackHolder? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CancelBinding.inflate(inflater, container, false)
        binding?.let {
            // The mode constant tells the callback which button was pressed, so the two listeners
            // must keep distinct modes.
            it.tvCancel.setOnClickListener { view ->
                cancelCallback?.get()?.invoke(CancelAction(this, view, CancelAction.MODE_CANCEL_SUB))
                // Allows state loss so dismissing after the host saved its state does not throw.
                dismissAllowingStateLoss()
            }
            it.tvGoToGp.setOnClickListener { view ->
                cancelCallback?.get()?.invoke(CancelAction(this, view, CancelAction.MODE_GO_TO_GOOGLE))
                dismissAllowingStateLoss()
            }
        }
        return binding?.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.DialogTheme).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Sets a layout on the dialog itself; the view returned by onCreateView is what the
            // fragment shows.
            setContentView(R.layout.dialog_cancel_subscribe)
            window?.run {
                attributes?.apply {
                    gravity = Gravity.CENTER
                    // Fixed width of 320 dp converted to pixels; height follows the content.
                    width = DisplayUtils.dipToPx(320).toInt()
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
