package com.ld.pay.ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.view.View
import com.ld.pay.R
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.core.PopupInfo
import ui.binding2.IconTextButtonBinding

/**
 * Popup that runs onCheck once it has dismissed, after a tap on the icon or the action button.
 */
@SuppressLint("ViewConstructor")
class PopOrderCheck(
    context: Context,
    private val onCheck: () -> Unit,
    private val onBack: (() -> Unit)? = null
) : CenterPopupView(context), View.OnClickListener {

    private var popBinding: IconTextButtonBinding? = null

    override fun getImplLayoutId() = R.layout.pop_order_check

    override fun onBackPressed(): Boolean {
        onBack?.invoke()
        // onBack runs before the default back handling.
        return super.onBackPressed()
    }

    override fun onClick(v: View?) {

        v?.let {
            // Clicks from any other view are ignored, as are clicks that arrive before the binding
            // exists.
            if (popBinding?.run { it.id == actionButton.id || it.id == icon.id } != true) {
                return
            }
            // onCheck runs only after the dismiss completes, not at the moment of the tap.
            dismissWith {
                onCheck()
            }
        }

    }

    private fun initView(binding: IconTextButtonBinding) {
        binding.apply {
            icon.setOnClickListener(this@PopOrderCheck)
            actionButton.setOnClickListener(this@PopOrderCheck)
        }
    }

    override fun onCreate() {
        super.onCreate()
        popBinding = IconTextButtonBinding.bind(popupImplView)
        initView(popBinding!!)
    }

    companion object {
        /**
         * Held in the companion, so the throttle applies across all instances. elapsedRealtime is
         * unaffected by wall-clock changes.
         */
        private var lastMill: Long = 0
        fun show(
            context: Context,
            onCheck: () -> Unit,
            onBack: (() -> Unit)? = null
        ) {
            // ignore calls that follow the previous one within 500 ms
            val current = SystemClock.elapsedRealtime()
            if (current - lastMill < 500) {
                return
            }
            lastMill = current
            PopOrderCheck(context, onCheck, onBack).apply {
                popupInfo = PopupInfo().apply {
                    autoDismiss = true
                    hasShadowBg = true
                    atView = null
                    touchPoint = null
                    borderRadius = 15.0F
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
                    isDismissOnTouchOutside = false
                    isDismissOnBackPressed = true
                }
            }.show()
        }
    }
}
