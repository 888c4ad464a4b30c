/*
 * Binds second-level replies in a comment list by building one styled line, "author [reply
 * target]：content", into the reply text view. Child-view clicks and long-clicks are forwarded to
 * the optional ICommentClick delegate along with firstPosition, the reply's position, the parent
 * adapter and the reply adapter. firstPosition can be changed later through getFirstPosition, and
 * each click sends whatever value is current at that moment.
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
import me.kang.engine.getColor
import me.kang.engine.getStringRes

class CommentChildBinder(
    private val parentAdapter: CommentAdapter,
    private var firstPosition: Int,
    private val clickDelegate: ICommentClick?
) :
    QuickDataBindingItemBinder<SecondLevelBean, CommentChildItemListBinding>() {

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): CommentChildItemListBinding {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        return DataBindingUtil.inflate(
            layoutInflater,
            R.layout.comment_child_item_list,
            parent,
            false
        )
    }

    override fun convert(
        holder: BinderDataBindingHolder<CommentChildItemListBinding>,
        data: SecondLevelBean
    ) {
        val spanUtils = SpanUtils.with(holder.dataBinding.commentReplyContent)
            .append(data.getAuthorUname())
            .setForegroundColor(getColor(com.ld.common.R.color.color_018DDC))
        // The reply-target segment is added only when both name and uid are non-empty, so the !!
        // below cannot meet null; otherwise the line reads "author：content".
        if (!TextUtils.isEmpty(data.getReplyUname()) && !TextUtils.isEmpty(data.getReplyUid())) {
            spanUtils.append(" " + getStringRes(com.ld.common.R.string.common_reply) + " ")
                .setForegroundColor(getColor(com.ld.common.R.color.color_666666))
                .append(data.getReplyUname()!!)
                .setForegroundColor(getColor(com.ld.common.R.color.color_018DDC))
        }

        // create() ends the chain and, since SpanUtils was built with the TextView, applies the
        // styled text to it.
        spanUtils.append("：")
            .setForegroundColor(getColor(com.ld.common.R.color.color_666666))
            .append(data.getContent())
            .setForegroundColor(getColor(com.ld.common.R.color.color_999999))
            .create()
    }

    /**
     * Lets the owner move this binder to another top-level comment without creating a new binder.
     */
    var getFirstPosition: Int
        get() = firstPosition
        set(firstPosition) {
            this.firstPosition = firstPosition
        }

    override fun onItemChildClick(
        holder: BinderDataBindingHolder<CommentChildItemListBinding>,
        view: View,
        data: SecondLevelBean,
        position: Int
    ) {
        super.onItemChildClick(holder, view, data, position)
        // Assumes this binder is registered on a CommentReplyAdapter; the cast throws for any
        // other adapter.
        clickDelegate?.clickChildReplyContent(view, firstPosition, position, parentAdapter,
            adapter as CommentReplyAdapter
        )
    }

    override fun onItemChildLongClick(
        holder: BinderDataBindingHolder<CommentChildItemListBinding>,
        view: View,
        data: SecondLevelBean,
        position: Int
    ): Boolean {
        clickDelegate?.clickChildFeedback(view, firstPosition, position, parentAdapter,
            adapter as CommentReplyAdapter
        )
        // Returning true consumes the long press, so no plain click fires after it.
        return true
    }
}
