/*
 * Shows a bottom sheet offering batch bind and batch unbind. Each entry closes the sheet and then
 * runs its optional callback, while the close icon only dismisses. The bind row goes through
 * onActionClick, while the unbind row calls dismissWith inline, which does the same as
 * onUnbindClick.
 */
package com.ld.obdeza.pop

import android.content.Context
import android.view.View
import com.ld.obdeza.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.ld.obdeza.databinding.PopIpProxyBatchBinding

/**
 * IP 代理批量操作弹窗：批量绑定 / 批量解绑
 */
class PopIpProxyBatch(
    context: Context,
    private val onBatchBind: (() -> Unit)? = null,
    private val onBatchUnbind: (() -> Unit)? = null
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.pop_ip_proxy_batch

    override fun onCreate() {
        super.onCreate()
        val bind = PopIpProxyBatchBinding.bind(popupImplView)
        bind.ivClose.setOnClickListener { dismiss() }
        bind.llBatchBind.setOnClickListener { onActionClick(this, it) }
        // With a null onBatchUnbind, the row still dismisses the sheet.
        bind.llBatchUnbind.setOnClickListener { dismissWith { onBatchUnbind?.invoke() } }
    }

    companion object {
        /** Batch bind entry click. */
        @JvmStatic
        fun onActionClick(pop: PopIpProxyBatch, view: View) = pop.dismissWith { pop.onBatchBind?.invoke() }

        /** Batch unbind entry click. */
        @JvmStatic
        fun onUnbindClick(pop: PopIpProxyBatch, view: View) = pop.dismissWith { pop.onBatchUnbind?.invoke() }

        /**
         * Uses the same popup settings as the other IP sheets: no dragging and a shaded
         * background.
         */
        @JvmStatic
        fun show(
            context: Context,
            onBatchBind: (() -> Unit)?,
            onBatchUnbind: (() -> Unit)?
        ) {
            XPopup.Builder(context).apply {
                enableDrag(false)
                hasShadowBg(true)
            }.asCustom(PopIpProxyBatch(context, onBatchBind, onBatchUnbind)).show()
        }
    }
}
