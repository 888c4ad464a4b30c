/*
 * Dialog fragment showing screen-lock tips with a Close and a Settings text. onCreateDialog builds
 * an untitled, centered Dialog 320dp wide with wrap-content height. onCreateView then inflates the
 * same layout again and wires the click handlers on that new view tree. DialogFragment places the
 * view returned from onCreateView into the dialog, so the listeners must be set on that tree
 * rather than on the content set in onCreateDialog.
 */
package com.ld.mine.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import app.callback.DialogCallback
import app.ui.clicks.DialogClickHandler
import app.ui.clicks.ViewClickHandler
import app.util.DisplayUtils
import com.ld.mine.databinding.DialogScreenLockPasswordBinding
import com.ld.base.arch.base.android.BaseDialogFragment
import com.ld.mine.R as MineR

class ScreenLockTipsDialog : BaseDialogFragment() {
    /**
     * Set in onCreateView; stays null until the view has been inflated.
     */
    private var binding: DialogScreenLockPasswordBinding? = null
    /**
     * Assigned by the caller; nothing in this class reads it directly.
     */
    var clickCallback: DialogCallback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), com.ld.common.R.style.DialogTheme).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(MineR.layout.dialog_screen_lock_password)
            // Attributes are edited in place after setContentView; the 320dp width is converted to
            // pixels, e.g. 960px at density 3.
            window?.attributes?.apply {
                gravity = Gravity.CENTER
                width = DisplayUtils.dipToPx(320f).toInt()
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?):View? {
        return inflater.inflate(MineR.layout.dialog_screen_lock_password, container, false).apply {
            binding = DialogScreenLockPasswordBinding.bind(this).apply {
                // Close and Settings both pass 0 as the id, but through different handler types,
                // so the two taps are routed differently: Close only dismisses, Settings runs the
                // click callback (to the settings) first.
                closeText.setOnClickListener(ViewClickHandler(this@ScreenLockTipsDialog, 0))
                settingText.setOnClickListener(DialogClickHandler(this@ScreenLockTipsDialog, 0))
            }
        }

    }
}
