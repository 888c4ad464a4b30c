/*
 * Shows a centered confirm dialog with a title, a message, an optional "don't ask again" checkbox
 * and a tintable confirm button, and routes its dismissals to onConfirm or onCancel. show builds a
 * PopupInfo that ignores outside taps but allows back press, then displays the popup. onCreate
 * looks up the layout's views, fills them and wires the close, cancel and confirm clicks. Each
 * click sets isHandlingDismiss before dismissing, so the dismiss override does not also report a
 * cancel. Any other dismiss() call counts as a cancel. The companion click handlers repeat the
 * listener steps as static functions.
 */
package com.ld.obdeza.pop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.ld.obdeza.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.core.PopupInfo
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import ui.binding3.CheckBoxRowBinding

@SuppressLint("ViewConstructor")
class SyncConfirmPopup(
    context: Context,
    private val title: String,
    private val content: String,
    private val showSuppressPrompt: Boolean,
    private val confirmButtonColor: Int = Color.parseColor("#333333"),
    private val confirmTextColor: Int = Color.WHITE,
    private val onConfirm: (suppressFuturePrompt: Boolean) -> Unit,
    private val onCancel: () -> Unit
) : CenterPopupView(context) {
    /**
     * Holds the looked-up views; it is null until onCreate runs.
     */
    private var binding: CheckBoxRowBinding? = null
    /**
     * A button sets this just before it dismisses. Nothing clears it afterwards, so once it is
     * set, later dismiss() calls no longer report a cancel.
     */
    private var isHandlingDismiss = false

    companion object {
        /** Runs onCancel, once the popup is gone. */
        @JvmStatic
        fun invokeCancel(pop: SyncConfirmPopup) = pop.onCancel()

        /** The cancel button: dismisses, then runs onCancel once (the dismiss override skips it). */
        @JvmStatic
        fun onCancelClick(pop: SyncConfirmPopup, v: View?) {
            pop.isHandlingDismiss = true
            pop.dismissWith { pop.onCancel() }
        }

        /** The confirm button: dismisses, then reports whether "don't ask again" was ticked. */
        @JvmStatic
        fun onConfirmClick(pop: SyncConfirmPopup, rowBinding: CheckBoxRowBinding) {
            pop.isHandlingDismiss = true
            pop.dismissWith { pop.onConfirm(rowBinding.checkBox.isChecked) }
        }

        /**
         * Builds and shows a popup with fixed display options. Here both colors must be passed,
         * while the constructor has defaults for them.
         */
        @JvmStatic
        fun show(
            context: Context,
            title: String,
            content: String,
            showSuppressPrompt: Boolean,
            confirmButtonColor: Int,
            confirmTextColor: Int,
            onConfirm: (Boolean) -> Unit,
            onCancel: () -> Unit
        ) {
            // Display options for the popup
            val popupInfo = PopupInfo().apply {
                autoDismiss = true
                hasShadowBg = true
                atView = null
                touchPoint = null
                borderRadius = 15.0f
                hasBlurBg = false
                isMoveUpToKeyboard = true
                isRequestFocus = true
                maxWidth = 0
                autoFocusEditText = true
                hasNavigationBar = true
                enableDrag = true
                isDestroyOnDismiss = false
                keepScreenOn = false
                shadowBgColor = 0
                // Outside taps do not close this popup; back press does.
                isDismissOnTouchOutside = false
                isDismissOnBackPressed = true
            }
            val popup: BasePopupView = SyncConfirmPopup(
                context = context,
                title = title,
                content = content,
                showSuppressPrompt = showSuppressPrompt,
                confirmButtonColor = confirmButtonColor,
                confirmTextColor = confirmTextColor,
                onConfirm = onConfirm,
                onCancel = onCancel
            )
            // Set before show() so the popup is displayed with these options.
            popup.popupInfo = popupInfo
            popup.show()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_sync_confirm
    }

    override fun onCreate() {
        super.onCreate()
        val root = popupImplView
        // requireChild throws if any of these ids is missing from dialog_sync_confirm, so the
        // layout must keep all six.
        val checkBox = root.requireChild<AppCompatCheckBox>(R.id.cb_sync_suppress_prompt)
        val close = root.requireChild<AppCompatImageView>(R.id.iv_sync_confirm_close)
        val cancel = root.requireChild<RTextView>(R.id.tv_sync_confirm_cancel)
        val confirm = root.requireChild<RTextView>(R.id.tv_sync_confirm_confirm)
        val contentView = root.requireChild<AppCompatTextView>(R.id.tv_sync_confirm_content)
        val titleView = root.requireChild<AppCompatTextView>(R.id.tv_sync_confirm_title)
        // The cast requires the layout's root to be an RLinearLayout; any other root type throws
        // ClassCastException.
        val rowBinding = CheckBoxRowBinding(root as RLinearLayout, checkBox, close, cancel, confirm, contentView, titleView)
        binding = rowBinding
        titleView.text = title
        contentView.text = content
        // GONE, unlike INVISIBLE, also frees the checkbox's space in the layout.
        checkBox.visibility = if (showSuppressPrompt) View.VISIBLE else View.GONE
        // helper is null-checked; without it the button keeps the background from the layout.
        confirm.helper?.setBackgroundColorNormal(confirmButtonColor)
        confirm.setTextColor(confirmTextColor)
        // Close and cancel behave the same: both end in onCancel after the popup is dismissed.
        close.setOnClickListener {
            isHandlingDismiss = true
            dismissWith { onCancel() }
        }
        cancel.setOnClickListener {
            isHandlingDismiss = true
            dismissWith { onCancel() }
        }
        confirm.setOnClickListener {
            isHandlingDismiss = true
            // The checkbox is read inside the dismiss callback, when the dismiss completes, not at
            // the moment of the click.
            dismissWith { onConfirm(rowBinding.checkBox.isChecked) }
        }
    }

    override fun dismiss() {
        // Dismissals not started by a button count as a cancel. Here onCancel runs before
        // super.dismiss(), while the button paths run their callback after the dismiss.
        if (!isHandlingDismiss) {
            onCancel()
        }
        super.dismiss()
    }

    // Finds a required child view, failing with its resource name when it is missing
    private fun <T : View> View.requireChild(id: Int): T =
        findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
