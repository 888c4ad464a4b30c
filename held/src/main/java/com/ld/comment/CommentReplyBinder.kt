/*
 * Draws each second-level reply row in a comment list and passes taps and long presses on to an
 * optional delegate. convert builds one colored span line in tvContent. The two click handlers
 * pass the delegate four things: the parent CommentAdapter, firstPosition (the outer row index),
 * the reply's own position, and the binder's adapter cast to CommentReplyAdapter. firstPosition is
 * mutable and is read at click time, so it must match the outer row that owns this reply list.
 */
package com.ld.comment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.SpanUtils
import com.ld.base.rvadapter.binder.QuickDataBindingItemBinder
import com.ld.comment.databinding.CommentChildItemListBinding
import me.kang.engine.getResColor
import me.kang.engine.getResString

internal class CommentReplyBinder(
    private val parentAdapter: CommentAdapter,
    var firstPosition: Int,
    private val delegate: ReplyClickDelegate?
) :
    QuickDataBindingItemBinder<SecondLevelBean, CommentChildItemListBinding>() {
    override fun convert(
        holder: BinderDataBindingHolder<CommentChildItemListBinding>,
        data: SecondLevelBean
    ) {
        // author, optional " reply <target>", then the comment text
        val sb = SpanUtils.with(holder.dataBinding.tvContent).append(data.authorUname)
            .setForegroundColor(getResColor(com.ld.common.R.color.color_018DDC))
        // The reply segment is added only when both the target name and the target id are
        // non-empty, so the !! on replyUname cannot see null.
        if (!TextUtils.isEmpty(data.replyUname) && !TextUtils.isEmpty(data.replyUid)) {
            sb.append(" " + getResString(com.ld.common.R.string.common_reply) + " ")
                .setForegroundColor(getResColor(com.ld.common.R.color.color_666666))
                .append(data.replyUname!!).setForegroundColor(getResColor(com.ld.common.R.color.color_018DDC))
        }
        // create() applies the finished spans to tvContent.
        sb.append("：").setForegroundColor(getResColor(com.ld.common.R.color.color_666666)).append(data.content)
            .setForegroundColor(getResColor(com.ld.common.R.color.color_999999)).create()
    }

    override fun onItemLongClick(
        holder: BinderDataBindingHolder<CommentChildItemListBinding>,
        view: View,
        data: SecondLevelBean,
        position: Int
    ): Boolean {
        // With no delegate, nothing happens, but the press is still consumed.
        delegate?.onReplyLongClick(
            view,
            firstPosition,
            position,
            parentAdapter,
            adapter as CommentReplyAdapter
        )
        // Returning true marks the long press as handled.
        return true
    }

    override fun onItemClick(
        holder: BinderDataBindingHolder<CommentChildItemListBinding>,
        view: View,
        data: SecondLevelBean,
        position: Int
    ) {
        // The base click handling runs before the delegate is told.
        super.onItemClick(holder, view, data, position)
        delegate?.onReplyClick(
            view,
            firstPosition,
            position,
            parentAdapter,
            adapter as CommentReplyAdapter
        )
    }

    /**
     * attachToParent is false because the RecyclerView attaches the row itself.
     */
    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): CommentChildItemListBinding = DataBindingUtil.inflate<CommentChildItemListBinding>(
        layoutInflater,
        R.layout.comment_child_item_list,
        parent,
        false
    )
}
