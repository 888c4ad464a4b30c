package com.ld.obdeza.pop

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.ld.obdeza.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.core.PopupInfo
import com.ruffian.library.widget.RLinearLayout
import support.ViewFinder
import ui.binding3.StatsBinding

/**
 * IP 代理删除确认弹窗。
 */
@SuppressLint("ViewConstructor")
class PopIpProxyDeleteConfirm(
    context: Context,
    private val title: String,
    private val content: String,
    private val cancelText: String,
    private val confirmText: String,
    private val onConfirm: () -> Unit,
) : CenterPopupView(context) {

    private var binding: StatsBinding? = null

    override fun getImplLayoutId(): Int = R.layout.pop_ip_proxy_delete_confirm

    override fun onCreate() {
        super.onCreate()
        val root = popupImplView
        // Every required child view is looked up; the first missing one is reported.
        var id = R.id.tv_pop_delete_cancel
        val tvCancel = ViewFinder.findChildView(id, root) as AppCompatTextView?
        if (tvCancel != null) {
            id = R.id.tv_pop_delete_confirm
            val tvConfirm = ViewFinder.findChildView(id, root) as AppCompatTextView?
            if (tvConfirm != null) {
                id = R.id.tv_pop_delete_content
                val tvContent = ViewFinder.findChildView(id, root) as AppCompatTextView?
                if (tvContent != null) {
                    id = R.id.tv_pop_delete_title
                    val tvTitle = ViewFinder.findChildView(id, root) as AppCompatTextView?
                    if (tvTitle != null) {
                        // Built only after all four views are found, so the binding's views are
                        // non-null here.
                        binding = StatsBinding(root as RLinearLayout, tvCancel, tvConfirm, tvContent, tvTitle)
                        tvTitle.text = title
                        binding?.tvContent?.text = content
                        binding?.tvCancel?.text = cancelText
                        binding?.tvConfirm?.text = confirmText
                        // Cancel closes the dialog without calling onConfirm.
                        binding?.tvCancel?.setOnClickListener { dismiss() }
                        binding?.tvConfirm?.setOnClickListener {
                            // onConfirm runs after the dismiss completes rather than straight
                            // away, so any follow-up UI it opens does not overlap this popup.
                            dismissWith { onConfirm() }
                        }
                        return
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id names the view that was missing.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    companion object {
        @JvmStatic
        fun show(
            context: Context,
            title: String,
            content: String,
            cancelText: String,
            confirmText: String,
            onConfirm: () -> Unit,
        ) {
            // Popup options are set on the info object before it is attached to the view.
            val popupInfo = PopupInfo()
            popupInfo.c = true
            popupInfo.d = true
            popupInfo.e = null
            popupInfo.f = null
            popupInfo.h = 15.0f
            popupInfo.i = false
            popupInfo.k = true
            popupInfo.l = true
            popupInfo.m = 0
            popupInfo.n = true
            popupInfo.o = true
            popupInfo.p = true
            popupInfo.q = false
            popupInfo.r = false
            popupInfo.s = 0
            popupInfo.b = false
            popupInfo.a = true
            val popupView: BasePopupView =
                PopIpProxyDeleteConfirm(context, title, content, cancelText, confirmText, onConfirm)
            // The info is set before show() so the popup opens with these settings.
            popupView.popupInfo = popupInfo
            popupView.show()
        }
    }
}
