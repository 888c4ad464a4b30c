/*
 * Shows a bottom sheet with three IP entries: renew, purchase and add own. Each entry closes the
 * sheet and then runs its matching optional callback. onCreate binds the inflated layout, turns
 * the row arrows for right-to-left layouts and attaches the click handlers. The companion
 * functions hold the per-row actions and a show helper that builds the popup. A null callback just
 * closes the sheet with no further action.
 */
package com.ld.obdeza.pop

import android.content.Context
import android.view.View
import com.ld.obdeza.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.ld.obdeza.databinding.PopIpProxyAddSelectorBinding

/**
 * IP 入口选择弹窗
 *
 * BottomPopupView 形式：三项入口
 * - 续费 IP
 * - 购买 IP
 * - 添加自有 IP
 */
class PopIpProxyAddSelector(
    context: Context,
    private val onPurchase: (() -> Any?)? = null,
    private val onRenew: (() -> Any?)? = null,
    private val onAddOwn: (() -> Any?)? = null
) : BottomPopupView(context) {

    private var binding: PopIpProxyAddSelectorBinding? = null

    override fun getImplLayoutId(): Int = R.layout.pop_ip_proxy_add_selector

    override fun onCreate() {
        super.onCreate()
        // popupImplView holds the view inflated from getImplLayoutId, and the binding wraps that
        // view.
        val bind = PopIpProxyAddSelectorBinding.bind(popupImplView)
        setupArrowDirection(bind)
        bind.ivClose.setOnClickListener {
            dismiss()
        }
        // Renew and purchase hand their callback to dismissWith, so it runs after the sheet is
        // dismissed rather than while the sheet is still on screen.
        bind.rllRenew.setOnClickListener { dismissWith { runDeferredUpdate(this) } }
        bind.rllPurchase.setOnClickListener { dismissWith { runDeferred(this) } }
        bind.rllAddOwn.setOnClickListener { onViewClick(this, it) }
        binding = bind
    }

    /** RTL 布局下把箭头旋转 180° 让箭头朝左 */
    private fun setupArrowDirection(bind: PopIpProxyAddSelectorBinding) {
        val isRtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // In RTL the arrows turn 180 degrees; otherwise their rotation is set back to 0.
        val rotation = if (isRtl) 180f else 0f
        bind.ivArrowRenew.rotation = rotation
        bind.ivArrowPurchase.rotation = rotation
        bind.ivArrowAddOwn.rotation = rotation
    }

    companion object {
        /** Add-own row: closes, then runs the add-own callback. */
        @JvmStatic
        fun onViewClick(pop: PopIpProxyAddSelector, v: View?) = pop.dismissWith { pop.onAddOwn?.invoke() }

        /** After the dismiss of the purchase row. */
        @JvmStatic
        fun runDeferred(pop: PopIpProxyAddSelector) {
            pop.onPurchase?.invoke()
        }

        /** After the dismiss of the renew row. */
        @JvmStatic
        fun runDeferredUpdate(pop: PopIpProxyAddSelector) {
            pop.onRenew?.invoke()
        }

        /** The close icon: dismisses without choosing an entry. */
        @JvmStatic
        fun handleClick(pop: PopIpProxyAddSelector, v: View?) = pop.dismiss()

        /**
         * Builds and shows the sheet with dragging disabled and a shaded background behind it.
         */
        @JvmStatic
        fun show(
            context: Context,
            onPurchase: (() -> Any?)?,
            onRenew: (() -> Any?)?,
            onAddOwn: (() -> Any?)?
        ) {
            XPopup.Builder(context).apply {
                enableDrag(false)
                hasShadowBg(true)
            }.asCustom(
                PopIpProxyAddSelector(context, onPurchase, onRenew, onAddOwn)
            ).show()
        }
    }
}
