/*
 * A small menu popup is attached to an anchor view and offers four actions: add IP, batch bind,
 * batch unbind and check proxy. Each row's tap first dismisses the menu and then runs its matching
 * callback. Any callback may be null, and that row then only closes the menu. The companion show
 * builds a fresh instance and displays it through PopupKit, anchored to the given view.
 */
package com.ld.obdeza.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import com.ld.obdeza.R
import com.ld.obdeza.databinding.PopIpProxyMenuBinding
import com.lxj.xpopup.core.AttachPopupView

import popup.PopupKit

import ext.click

@SuppressLint("ViewConstructor")
class PopIpProxyMenu(
    context: Context,
    private val onAddIp: (() -> Unit)? = null,
    private val onBatchBind: (() -> Unit)? = null,
    private val onBatchUnbind: (() -> Unit)? = null,
    private val onCheckProxy: (() -> Unit)? = null
) : AttachPopupView(context) {

    private var popBinding: PopIpProxyMenuBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_ip_proxy_menu
    }

    override fun onCreate() {
        super.onCreate()
        val binding = PopIpProxyMenuBinding.bind(popupImplView)

        binding.addIpText.setOnClickListener {
            // dismissWith runs the callback only after the close finishes, so a dialog the
            // callback opens does not overlap the closing menu; the other three rows follow the
            // same pattern.
            dismissWith { onAddIp?.invoke() }
        }
        binding.batchBindText.setOnClickListener {
            dismissWith { onBatchBind?.invoke() }
        }
        binding.batchUnbindText.setOnClickListener {
            dismissWith { onBatchUnbind?.invoke() }
        }
        binding.checkProxyText.setOnClickListener {
            dismissWith { onCheckProxy?.invoke() }
        }

        popBinding = binding
    }

    companion object {
        @JvmStatic
        fun show(
            context: Context,
            attachView: View,
            onAddIp: (() -> Unit)? = null,
            onBatchBind: (() -> Unit)? = null,
            onBatchUnbind: (() -> Unit)? = null,
            onCheckProxy: (() -> Unit)? = null
        ) {
            attachView.click()
            val popupView = PopIpProxyMenu(
                context,
                onAddIp = onAddIp,
                onBatchBind = onBatchBind,
                onBatchUnbind = onBatchUnbind,
                onCheckProxy = onCheckProxy
            )
            // With destroy-on-dismiss set, the popup is discarded after closing, so each show call
            // needs its own new instance. The anchor view is passed to both atView and watchView.
            PopupKit.Builder(context)
                .isDestroyOnDismiss(true)
                .atView(attachView)
                .watchView(attachView)
                .enableDrag(true)
                .asCustom(popupView)
                .show()
        }
    }
}
