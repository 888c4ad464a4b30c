/*
 * Binds the recall list's footer row. It inflates the footer layout, wraps three of its views in a
 * TitleActionBinding, shows the two recall rule strings as one text, and sends taps on either of
 * two views to the config service's contact flow with the tag "recall". The row's content comes
 * from string resources only.
 */
package app.dispatch2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.bootstrap.ResourceStrings
import app.layoutbinding.TitleActionBinding
import app.log.ServiceLocator
import app.ui.adapter.BaseViewBindingAdapter
import com.blankj.utilcode.util.SpanUtils
import com.brireria.cloudphonenet.R
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.server.IConfigServer
import com.brireria.cloudphonenet.ui.recall.RecallFooter
import com.ruffian.library.widget.RConstraintLayout
import com.ruffian.library.widget.RTextView
import support.ViewFinder

class RecallFooterBinder : BaseViewBindingAdapter() {
    /**
     * All five lookups are required, and each failure throws naming the missing resource. The rule
     * title and the rule container are only checked. The rule text and the two feedback views go
     * into the binding after the root, in constructor order.
     */
    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val rootView = layoutInflater.inflate(R.layout.listitem_recall_footer, parent, false)
        val titleView = ViewFinder.findChildViewById(R.id.listitem_recall_act_rule, rootView) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.listitem_recall_act_rule)))
        ViewFinder.findChildViewById(R.id.listitem_recall_act_rule_title, rootView) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.listitem_recall_act_rule_title)))
        val cancelButton = ViewFinder.findChildViewById(R.id.listitem_recall_feedback_discord, rootView) as RTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.listitem_recall_feedback_discord)))
        val actionButton = ViewFinder.findChildViewById(R.id.listitem_recall_feedback_fb, rootView) as RTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.listitem_recall_feedback_fb)))
        ViewFinder.findChildViewById(R.id.listitem_recall_rule_container, rootView) as RConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.listitem_recall_rule_container)))
        return TitleActionBinding(rootView as ConstraintLayout, titleView, cancelButton, actionButton)
    }

    /**
     * The item is cast but not read, so every footer row shows the same resource text.
     */
    override fun convert(holder: BaseViewHolder, data: Any) {
        val vh = holder as BaseViewBindingAdapter.BindingViewHolder
        val inst = data as RecallFooter
        val binding = vh.viewBinding as TitleActionBinding
        val tv = binding.actionTitleDialogHandleOkText
        // The two strings are added on two lines, then the result is created and set on tv. The
        // order of these calls must stay as it is.
        SpanUtils.with(tv)
            .append(ResourceStrings.getString(R.string.recall_rule1))
            .appendLine()
            .append(ResourceStrings.getString(R.string.recall_rule2))
            .create()
    }

    /**
     * Both views listed in the when make the same contactService call, with the tapped view's own
     * context and the fixed tag "recall". Any other child view falls through and does nothing. The
     * service is looked up on each tap, not stored.
     */
    override fun onItemChildClick(holder: BaseViewHolder, view: View, data: Any, position: Int) {
        val vh = holder as BaseViewBindingAdapter.BindingViewHolder
        val item = data as RecallFooter
        val binding = vh.viewBinding as TitleActionBinding
        when (view) {
            binding.actionTitleDialogTitleText, binding.actionTitleDialogTitleCancelText -> (ServiceLocator.getService(IConfigServer::class.java) as IConfigServer).let { service -> service.contactService(view.context, "recall") }
        }
    }
}
