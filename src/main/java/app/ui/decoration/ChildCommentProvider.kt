/*
 * Renders one second-level reply row and forwards its taps to an optional ICommentClick listener.
 * convert casts the item to SecondLevelBean and builds a single coloured text line with SpanUtils.
 * The click handlers pass the listener several values: position, the parent comment's index, which
 * is a var that can be reassigned after construction; childPosition, the reply's own index;
 * parentAdapter; and the hosting adapter cast to CommentReplyAdapter.
 */
package app.ui.decoration

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.coroutine.getStringFromRes
import app.ui.adapter.BaseViewBindingAdapter
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ColorUtils
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.comment.CommentAdapter
import com.ld.comment.CommentReplyAdapter
import com.ld.comment.ICommentClick
import com.ld.comment.SecondLevelBean
import com.ld.common.R as CommonR
import ui.binding4.CommentChildItemListBinding

/**
 * Des: 二级评论的provider
 */

class ChildCommentProvider(val parentAdapter: CommentAdapter, var position: Int, val listener: ICommentClick?) : BaseViewBindingAdapter() {
    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding = CommentChildItemListBinding.inflate(layoutInflater, parent, false)

    /**
     * The casts assume this provider only ever binds SecondLevelBean items in BindingViewHolders.
     * Any other item or holder type throws ClassCastException.
     */
    override fun convert(holder: BaseViewHolder, t: Any) {
        holder as BaseViewBindingAdapter.BindingViewHolder
        t as SecondLevelBean
        (holder.viewBinding as CommentChildItemListBinding).commentReplyContent.apply {
            // The text is built in order: author, optional " reply " plus target, "：", then
            // content. Each setForegroundColor belongs to the append just before it, so keep these
            // pairs together and in order.
            val ssb = SpanUtils.with(this)
            ssb.append(t.authorUname)
            ssb.setForegroundColor(ColorUtils.getColor(CommonR.color.color_018DDC))
            // TextUtils.isEmpty is true for null, so this branch runs only when both replyUname
            // and replyUid are non-null and non-empty. That is what makes the replyUname!! below
            // unable to throw.
            if (!TextUtils.isEmpty(t.replyUname) && !TextUtils.isEmpty(t.replyUid)) { //判断是否有回复对象
                ssb.append(" " + getStringFromRes(CommonR.string.common_reply) + " ")
                ssb.setForegroundColor(ColorUtils.getColor(CommonR.color.color_666666))
                ssb.append(t.replyUname!!)
                ssb.setForegroundColor(ColorUtils.getColor(CommonR.color.color_018DDC))
            }
            ssb.append("：")
            ssb.setForegroundColor(ColorUtils.getColor(CommonR.color.color_666666))
            ssb.append(t.content)
            ssb.setForegroundColor(ColorUtils.getColor(CommonR.color.color_999999))
            // SpanUtils was created with this TextView, so create() builds the spannable and sets
            // it as the view's text. Without this call the row keeps its old text.
            ssb.create()
        }
    }

    //一级评论中又一个二级展开列表
    override fun onItemClick(holder: BaseViewHolder, view: View, data: Any, childPosition: Int) {
        holder as BaseViewBindingAdapter.BindingViewHolder
        data as SecondLevelBean
        // The base handler runs first, then the listener is notified.
        super.onItemClick(holder, view, data, childPosition)
        // adapter is the one hosting this provider. The cast fails if the provider is registered
        // on anything other than a CommentReplyAdapter.
        listener?.clickChildReplyContent(view, position, childPosition, parentAdapter, adapter as CommentReplyAdapter)
    }

    override fun onItemLongClick(holder: BaseViewHolder, view: View, data: Any, childPosition: Int): Boolean {
        holder as BaseViewBindingAdapter.BindingViewHolder
        data as SecondLevelBean
        listener?.clickChildFeedback(view, position, childPosition, parentAdapter, adapter as CommentReplyAdapter)
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true
    }
}
