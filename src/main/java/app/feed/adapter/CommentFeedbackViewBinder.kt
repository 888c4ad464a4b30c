/*
 * Binds ActionTypeState entries as feedback-reason items. The enabled flag picks the border and
 * background colors of secondaryFrame through its helper, and the type's ordinal picks the reason
 * string shown in textView.
 */
package app.feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.binding2.FrameTextBinding
import ext.getStringFromRes
import app.factory2.ActionTypeState
import app.ui.adapter.BaseViewBindingAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.R as CommonR
import com.ld.help.R

class CommentFeedbackViewBinder : BaseViewBindingAdapter() {
  override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding =
    FrameTextBinding.bind(layoutInflater.inflate(R.layout.item_comment_feedback, parent, false))

  override fun convert(holder: BaseViewHolder, data: Any) {
    (holder as BindingViewHolder).run {
    val viewBinding = this.viewBinding as FrameTextBinding
      (data as ActionTypeState).also { item ->
        viewBinding.also {
          with(it.secondaryFrame) {
            (if (item.enabled) {
              helper.setBorderColorNormal(
                ContextCompat.getColor(context, CommonR.color.color_yellow)
              )
              CommonR.color.color_999999_5
            } else {
              helper.setBorderColorNormal(
                ContextCompat.getColor(context, CommonR.color.color_999999_20)
              )
              R.color.white
            }).also {
              helper.setBackgroundColorNormal(ContextCompat.getColor(context, it))
            }
          }
          it.textView.text = item.type.let { type ->
            when (type.ordinal) {
              0 -> CommonR.string.comment_feedback_cause1
              1 -> CommonR.string.comment_feedback_cause2
              2 -> CommonR.string.comment_feedback_cause3
              3 -> CommonR.string.comment_feedback_cause4
              4 -> CommonR.string.comment_feedback_cause5
              else -> CommonR.string.comment_feedback_cause6
            }.getStringFromRes()
          }
        }
      }
    }
  }
}
