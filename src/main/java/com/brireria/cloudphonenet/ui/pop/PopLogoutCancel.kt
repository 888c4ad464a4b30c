/*
 * Shows a bottom sheet whose text is the f_deleting_tip string formatted with the given dateTime,
 * and whose three views each lead to one of three caller callbacks. The static show() ignores
 * calls made within 500 ms of the last accepted one. It builds a PopupInfo, including an
 * outside-click hook that calls onOutSide, and attaches it to a new instance before showing it. In
 * onClick, divider maps to onGiveUp, rightButton to onAnOther and leftButton to onOutSide, and
 * each callback runs only after the sheet has dismissed.
 */
package com.brireria.cloudphonenet.ui.pop

import android.content.Context
import android.view.View
import app.DefaultCallbacks
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ColorUtils
import com.brireria.cloudphonenet.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.PopupInfo
import app.layoutbinding.DividerCardBinding
import app.coroutine.setOnClickListeners

class PopLogoutCancel(
    context: Context,
    private val dateTime: String,
    private val onGiveUp: () -> Unit,
    private val onAnOther: () -> Unit,
    private val onOutSide: () -> Unit
) : BottomPopupView(context),
    View.OnClickListener {
    private var popBinding: DividerCardBinding? = null
    override fun onCreate() {
        super.onCreate()
        val binding = DividerCardBinding.bind(popupImplView)
        popBinding = binding
        // All three views share this one listener, so onClick tells them apart by identity.
        setOnClickListeners(
            this,
            binding.divider,
            binding.rightButton,
            binding.leftButton
        )
        binding.deletingTimeText.text = StringUtils.getString(
            R.string.f_deleting_tip,
            this.dateTime,
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.divider_card
    }

    override fun onClick(v: View?) {
        // Until onCreate has bound the layout, popBinding is null and clicks do nothing.
        popBinding?.apply {
            when (v) {
                divider -> {
                    // The companion helpers simply call the stored lambdas; dismissWith defers
                    // them until the sheet has closed.
                    dismissWith { invokeGiveUp(this@PopLogoutCancel) }
                    return
                }

                rightButton -> {
                    dismissWith { invokeAnother(this@PopLogoutCancel) }
                    return
                }

                leftButton -> {
                    dismissWith { onOutSide() }
                    return
                }
            }

        }
    }

    companion object {
        /**
         * Shared by every call to show(), not per instance, so the throttle applies across all
         * callers.
         */
        private var lastTime = 0L

        @JvmStatic
        fun invokeGiveUp(pop: PopLogoutCancel) = pop.onGiveUp()

        @JvmStatic
        fun invokeAnother(pop: PopLogoutCancel) = pop.onAnOther()

        // 500ms 内的重复调用直接忽略
        @JvmStatic
        fun show(
            context: Context,
            dateTime: String,
            onGiveUp: () -> Unit,
            onAnOther: () -> Unit,
            onOutSide: () -> Unit
        ) {
            // Example: a call at t=1000 is accepted, one at t=1300 is ignored (300 < 500), and one
            // at t=1600 is accepted (600 ≥ 500).
            if (System.currentTimeMillis() - lastTime < 500) return
            // The time is updated only for accepted calls, so ignored calls don't extend the
            // window.
            lastTime = System.currentTimeMillis()
            val popupInfo = PopupInfo().apply {
                isDismissOnBackPressed = true
                isDismissOnTouchOutside = true
                hasShadowBg = true
                atView = null
                touchPoint = null
                borderRadius = 15f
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
                autoDismiss = false
                // A touch outside the sheet also reaches onOutSide, the same callback the left
                // button uses.
                xPopupCallback = object : DefaultCallbacks() {
                    override fun onOutsideClick(view: BasePopupView) {
                        onOutSide()
                    }
                }
                // This comes after the earlier shadowBgColor = 0 inside the same block, so this
                // color is the value that stays.
                shadowBgColor = ColorUtils.getColor(R.color.color_continue_bg)
            }

            PopLogoutCancel(
                context,
                dateTime,
                onGiveUp,
                onAnOther,
                onOutSide
            ).apply {
                // The hand-built PopupInfo replaces the instance's own, so the settings above are
                // what the sheet shows with.
                this.popupInfo = popupInfo
            }.show()
        }
    }
}
