/*
 * Shows a full-screen tips popup with a title, a message, two text buttons and an optional close
 * icon. The companion's show throttles calls with a 500 ms window and builds each popup with
 * touch-outside dismissal. Each click is passed to a debounce helper before it is handled. The
 * left and right buttons dismiss the popup and then run their own action, while the close icon
 * only dismisses. The binding is valid only after onCreate has bound the layout.
 */
package com.ld.pay.ui.pop

import android.content.Context
import android.view.View
import app.click2.ClickDebounceUtils
import com.ld.pay.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.FullScreenPopupView
import com.ld.pay.databinding.PopSecurityTipsBinding
import ext.hideView
import ext.setOnClickListeners
import ext.showView

class PopSecurityTips constructor(
    context: Context,
    private val title: String,
    private val msg: String,
    private val leftText: String,
    private val rightText: String,
    private val showCloseIcon: Boolean,
    private val leftAction: () -> Unit,
    private val rightAction: () -> Unit
) : FullScreenPopupView(context),
    View.OnClickListener {

    private var viewBinding: PopSecurityTipsBinding? = null

    /**
     * Caches viewBinding through createLazyValue on first read; it fails if read before onCreate
     * calls bind.
     */
    private val binding: PopSecurityTipsBinding by lazy(LazyThreadSafetyMode.NONE) { createLazyValue(this) }

    override fun onCreate() {
        super.onCreate()

        viewBinding = PopSecurityTipsBinding.bind(popupImplView)
        initView()

    }

    private fun initView() {
        binding.titleText.text = title
        binding.contentText.text = msg
        binding.leftText.text = leftText
        binding.rightText.text = rightText
        if (showCloseIcon) {
            binding.closeIcon.showView()
        } else {
            binding.closeIcon.hideView()
        }

        setOnClickListeners(this, binding.leftText, binding.rightText, binding.closeIcon)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_security_tips
    }

    override fun onClick(v: View?) {
        // Every click, including the close icon, goes to the debounce helper before the branch is
        // chosen.
        v?.let { ClickDebounceUtils.disableBriefly(it) }
        when (v) {
            binding.leftText -> {
                // Runs leftAction through invokeLeftAction, and only once the dismissal completes.
                dismissWith { invokeLeftAction(this) }
            }
            binding.rightText -> {
                dismissWith { rightAction() }
            }

            binding.closeIcon -> {
                // Closing runs neither leftAction nor rightAction.
                dismiss()
            }

        }
    }

    companion object {
        @JvmStatic
        fun createLazyValue(pop: PopSecurityTips): PopSecurityTipsBinding = pop.viewBinding!!

        /** After the dismiss of the left button. */
        @JvmStatic
        fun invokeLeftAction(pop: PopSecurityTips) = pop.leftAction()

        /**
         * Belongs to the companion, not to an instance, so one window throttles every call to
         * show.
         */
        private var last = 0L

        @JvmStatic
        fun show(
            context: Context,
            title: String,
            msg: String,
            leftText: String,
            rightText: String,
            showCloseIcon: Boolean,
            leftAction: () -> Unit,
            rightAction: () -> Unit
        ) {
            // Ignore repeated calls within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            // With a popup shown at 1000 ms, a call at 1400 is ignored because 400 < 500. last is
            // not updated, so a call at 1500 is shown.
            if (currentTimeMillis - last < 500L) {
                return
            }
            last = currentTimeMillis
            val popupView: BasePopupView = PopSecurityTips(
                context,
                title,
                msg,
                leftText,
                rightText,
                showCloseIcon,
                leftAction,
                rightAction
            )
            val popupInfo = PopupInfo()
            // A fresh PopupInfo is filled and attached before show() is called.
            popupInfo.autoDismiss = false
            popupInfo.isDismissOnTouchOutside = true
            popupView.popupInfo = popupInfo
            popupView.show()
        }
    }
}
