/*
 * Shows a full-screen dialog with one confirm button, two texts and a callback that runs once the
 * dialog has finished dismissing. The static show throttles calls: any call within 500 ms of the
 * last accepted one is dropped, for every instance, because the timestamp lives in the companion.
 * onCreate looks up the three views, throws if any is missing and stores a TextButtonBinding. The
 * lazy binding property then reads that, so it must not be touched before onCreate. Pressing back
 * also calls onConfirm, but at once rather than after the dismiss.
 */
package com.ld.obdeza.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.click2.ClickDebounceUtils
import com.ld.obdeza.R
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.FullScreenPopupView
import com.ruffian.library.widget.RTextView
import ui.binding3.TextButtonBinding

@SuppressLint("ViewConstructor")
class PopOnlyConfirm constructor(
    context: Context,
    private val title: String,
    private val content: String,
    private val onConfirm: () -> Unit
) : FullScreenPopupView(context) {

    private var viewBinding: TextButtonBinding? = null
    /**
     * On first read this returns viewBinding with !!, so a read before onCreate throws. Because
     * the result is then cached, it never changes after that first read.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { createLazyValue(this) }

    companion object {
        @JvmStatic
        fun createLazyValue(pop: PopOnlyConfirm): TextButtonBinding = pop.viewBinding!!

        @JvmStatic
        fun onConfirmClick(pop: PopOnlyConfirm, v: View) {
            // dismissWith defers onConfirm until the dismiss animation ends.
            ClickDebounceUtils.disableBriefly(v)
            pop.dismissWith {
                pop.onConfirm()
            }
        }

        /**
         * Time of the last accepted show, shared across all dialogs in the process.
         */
        private var lastMill = 0L

        fun show(context: Context, title: String, content: String, onConfirm: () -> Unit) {
            val now = System.currentTimeMillis()
            // For example, a call at 1000 ms is accepted, a call at 1400 ms is dropped, and a call
            // at 1600 ms is accepted again.
            if (now - lastMill < 500) return
            lastMill = now
            val popupInfo = PopupInfo().apply {
                isDismissOnBackPressed = true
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
                // Touching outside does not close the dialog; the confirm button and back press
                // remain as ways out.
                autoDismiss = false
                isDismissOnTouchOutside = false
            }
            PopOnlyConfirm(context, title, content, onConfirm).apply {
                this.popupInfo = popupInfo
            }.show()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.pop_only_confirm

    override fun onBackPressed(): Boolean {
        // onConfirm runs before the default back handling, which makes a back press count as
        // confirming.
        onConfirm()
        return super.onBackPressed()
    }

    override fun onCreate() {
        super.onCreate()
        val parentView = popupImplView
        val confirmView = ViewBindings.findChildViewById<RTextView>(parentView, R.id.rtv_only_confirm_conf)
            ?: throw NullPointerException(
                "Missing required view with ID: " + parentView.resources.getResourceName(R.id.rtv_only_confirm_conf)
            )
        val contentView = ViewBindings.findChildViewById<AppCompatTextView>(parentView, R.id.tv_pop_comm_content)
            ?: throw NullPointerException(
                "Missing required view with ID: " + parentView.resources.getResourceName(R.id.tv_pop_comm_content)
            )
        val titleView = ViewBindings.findChildViewById<AppCompatTextView>(parentView, R.id.tv_pop_comm_title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + parentView.resources.getResourceName(R.id.tv_pop_comm_title)
            )
        // Root is cast to FrameLayout, so the layout's root must be one.
        viewBinding = TextButtonBinding(parentView as FrameLayout, confirmView, contentView, titleView)
        binding.button.setOnClickListener { onConfirmClick(this, it) }
        binding.subtitleText.text = title
        binding.titleText.text = content
    }
}
