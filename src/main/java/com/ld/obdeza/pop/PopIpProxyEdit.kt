/*
 * Shows a bottom sheet of actions for one proxy: edit, delete and close. onCreate finds the child
 * views and hides the delete entry for a brand proxy that has not expired, re-anchoring the edit
 * entry when it does so. Each entry first dismisses the sheet and then acts in the dismissWith
 * callback. Edit hands the proxy to onEdit. Delete opens PopIpProxyDeleteConfirm, whose confirm
 * button passes the proxy id to onDelete. Both callbacks are optional, so when they are null the
 * entries only close the sheet. The entry point is show, which sets the popup options and displays
 * a new instance.
 */
package com.ld.obdeza.pop

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ld.comm.api.bean.ipproxy.IpProxyBean
import com.ld.common.R.string
import com.ld.obdeza.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.PopupInfo
import com.ruffian.library.widget.RLinearLayout
import support.ViewFinder
import ui.binding3.ContainerBinding

/**
 * IP 代理编辑弹窗。
 */
class PopIpProxyEdit(
    context: Context,
    private val proxy: IpProxyBean,
    private val onEdit: ((IpProxyBean) -> Unit)? = null,
    private val onDelete: ((String) -> Unit)? = null,
) : BottomPopupView(context) {

    /**
     * Assigned only at the end of a successful onCreate; the click listeners capture the local
     * views, not this field.
     */
    private var binding: ContainerBinding? = null

    override fun getImplLayoutId(): Int = R.layout.pop_ip_proxy_edit

    override fun onCreate() {
        super.onCreate()
        val root = popupImplView
        // Every required child view is looked up; the first missing one is reported.
        var id = R.id.cl_delete
        val clDelete = ViewFinder.findChildView(id, root) as ConstraintLayout?
        if (clDelete != null) {
            id = R.id.cl_edit
            val clEdit = ViewFinder.findChildView(id, root) as ConstraintLayout?
            if (clEdit != null) {
                id = R.id.iv_close
                val ivClose = ViewFinder.findChildView(id, root) as AppCompatImageView?
                if (ivClose != null) {
                    id = R.id.iv_delete
                    if (ViewFinder.findChildView(id, root) as AppCompatImageView? != null) {
                        id = R.id.iv_edit
                        if (ViewFinder.findChildView(id, root) as AppCompatImageView? != null) {
                            id = R.id.tv_delete_text
                            if (ViewFinder.findChildView(id, root) as AppCompatTextView? != null) {
                                id = R.id.tv_edit_text
                                if (ViewFinder.findChildView(id, root) as AppCompatTextView? != null) {
                                    id = R.id.tv_pop_title
                                    if (ViewFinder.findChildView(id, root) as AppCompatTextView? != null) {
                                        // Only the two containers and the close icon go into the
                                        // binding; the other five views are checked for presence
                                        // only.
                                        val editBinding = ContainerBinding(root as RLinearLayout, clDelete, clEdit, ivClose)
                                        clEdit.setOnClickListener { editOnClick(this, it) }
                                        // Brand proxies can only be deleted once they have expired.
                                        val showDelete = !proxy.isBrand() || proxy.isExpired()
                                        clDelete.visibility = if (showDelete) View.VISIBLE else View.GONE
                                        if (!showDelete) {
                                            // Re-anchor the edit entry while the delete entry is hidden.
                                            val layoutParams = clEdit.layoutParams as ConstraintLayout.LayoutParams
                                            // -1 is ConstraintLayout's UNSET and clears the
                                            // end-to-start link; 0 is PARENT_ID and ties the edit
                                            // entry's end to the parent with no end margin.
                                            layoutParams.endToStart = -1
                                            layoutParams.endToEnd = 0
                                            layoutParams.marginEnd = 0
                                            // Reassigning layoutParams is what makes the changed
                                            // constraints take effect.
                                            clEdit.layoutParams = layoutParams
                                        }
                                        // The delete entry closes this sheet first; the confirm
                                        // dialog is opened from the dismissal callback in
                                        // onOptionClick.
                                        clDelete.setOnClickListener { onOptionClick(this, it) }
                                        ivClose.setOnClickListener { onActionClick(this, it) }
                                        binding = editBinding
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    private fun showDeleteConfirm() {
        // With a null id no dialog opens. The value is turned into an Int here and back into a
        // string inside onConfirm, so an id of 42 reaches onDelete as "42".
        val id = proxy.id?.toInt() ?: return
        // This runs after the edit sheet has finished dismissing, and onDelete fires only from
        // this dialog's confirm button, never from cancel or back.
        PopIpProxyDeleteConfirm.show(
            context = context,
            title = context.getString(string.ip_proxy_delete_confirm_title),
            content = context.getString(string.ip_proxy_delete_confirm),
            cancelText = context.getString(string.close),
            confirmText = context.getString(string.ip_proxy_delete_confirm_btn),
            onConfirm = { onDelete?.invoke(id.toString()) },
        )
    }

    companion object {
        /** After the dismiss: hands the proxy to the edit callback. */
        @JvmStatic
        fun runEdit(pop: PopIpProxyEdit) {
            // The safe call skips the edit callback when none was given; the sheet has already
            // been dismissed by then.
            pop.onEdit?.invoke(pop.proxy)
        }

        /** Edit entry click. */
        @JvmStatic
        fun editOnClick(pop: PopIpProxyEdit, view: View) {
            pop.dismissWith { runEdit(pop) }
        }

        /** Delete entry click. */
        @JvmStatic
        fun onOptionClick(pop: PopIpProxyEdit, view: View) {
            pop.dismissWith { pop.showDeleteConfirm() }
        }

        /** Close button click. */
        @JvmStatic
        fun onActionClick(pop: PopIpProxyEdit, view: View) = pop.dismiss()

        /**
         * Unlike the delete dialog, this sheet is closed by an outside tap and destroyed on
         * dismiss, so each call builds and shows a fresh instance.
         */
        @JvmStatic
        fun show(context: Context, proxy: IpProxyBean, onEdit: ((IpProxyBean) -> Unit)?, onDelete: ((String) -> Unit)?) {
            // Popup options are set on the info object before it is attached to the view.
            val popupInfo = PopupInfo()
            popupInfo.isDismissOnBackPressed = true
            popupInfo.isDismissOnTouchOutside = true
            popupInfo.autoDismiss = true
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
            popupInfo.keepScreenOn = false
            popupInfo.shadowBgColor = 0
            popupInfo.hasShadowBg = true
            popupInfo.isDestroyOnDismiss = true
            val popupView: BasePopupView = PopIpProxyEdit(context, proxy, onEdit, onDelete)
            popupView.popupInfo = popupInfo
            popupView.show()
        }
    }
}
