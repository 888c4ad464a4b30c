/*
 * Shows a centered confirm dialog with a title, a message and button texts supplied by the caller,
 * and runs onConfirm only when the confirm button is pressed. show fills a PopupInfo with options,
 * creates the popup and displays it. onCreate then finds the four text views, fills them and wires
 * the buttons. Cancel simply dismisses. Confirm goes through confirmOnClick, which waits for the
 * dismissal to finish before it calls runConfirm. A tap outside the dialog does not close it, but
 * the back key does.
 */
package com.ld.obdeza.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ld.obdeza.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.core.PopupInfo
import com.ruffian.library.widget.RLinearLayout
import support.ViewFinder
import com.ld.obdeza.databinding.PopIpProxyDeleteConfirmBinding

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

    /**
     * Assigned once in onCreate after all four text views have been found; it is null before that.
     */
    private var binding: PopIpProxyDeleteConfirmBinding? = null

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
                        binding = PopIpProxyDeleteConfirmBinding(root as RLinearLayout, tvCancel, tvConfirm, tvContent, tvTitle)
                        tvTitle.text = title
                        binding?.tvPopDeleteContent?.text = content
                        binding?.tvPopDeleteCancel?.text = cancelText
                        binding?.tvPopDeleteConfirm?.text = confirmText
                        binding?.tvPopDeleteCancel?.setOnClickListener { dismiss() }
                        // Confirm goes through the companion handler, which defers onConfirm until
                        // the dialog has closed, while cancel above dismisses with no callback.
                        binding?.tvPopDeleteConfirm?.setOnClickListener { confirmOnClick(this, it) }
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    companion object {
        /** After the dismiss: runs the confirm callback. */
        @JvmStatic
        fun runConfirm(pop: PopIpProxyDeleteConfirm) = pop.onConfirm()

        /** Confirm button click. */
        @JvmStatic
        fun confirmOnClick(pop: PopIpProxyDeleteConfirm, view: View) {
            // dismissWith runs its block after the dismissal has finished, so onConfirm runs only
            // once this dialog is already closed.
            pop.dismissWith { runConfirm(pop) }
        }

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
            popupInfo.autoDismiss = true
            popupInfo.hasShadowBg = true
            popupInfo.atView = null
            popupInfo.touchPoint = null
            popupInfo.borderRadius = 15.0f
            popupInfo.hasBlurBg = false
            popupInfo.isMoveUpToKeyboard = true
            popupInfo.isRequestFocus = true
            popupInfo.maxWidth = 0
            popupInfo.autoFocusEditText = true
            popupInfo.hasNavigationBar = true
            popupInfo.enableDrag = true
            // With isDestroyOnDismiss false, the view is kept rather than destroyed on dismiss,
            // unlike the edit sheet, which sets it to true.
            popupInfo.isDestroyOnDismiss = false
            popupInfo.keepScreenOn = false
            popupInfo.shadowBgColor = 0
            // Outside taps are ignored, so the dialog closes only through its buttons or, given
            // the next option, the back key.
            popupInfo.isDismissOnTouchOutside = false
            popupInfo.isDismissOnBackPressed = true
            val popupView: BasePopupView =
                PopIpProxyDeleteConfirm(context, title, content, cancelText, confirmText, onConfirm)
            // The options are attached before show(), which reads them when it builds and displays
            // the popup.
            popupView.popupInfo = popupInfo
            popupView.show()
        }
    }
}
