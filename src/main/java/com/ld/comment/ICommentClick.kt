/*
 * Callback contract for taps in the comment list. Top-level methods receive the tapped view, its
 * adapter position and the CommentAdapter. The two child methods also carry the reply's position
 * and the nested CommentReplyAdapter, so a handler can find both rows.
 */
package com.ld.comment

import android.view.View
import android.widget.ImageView

interface ICommentClick {
    /**
     * 点击评论
     */
    fun clickComment(view: View, adapterPosition: Int, adapter: CommentAdapter)

    /**
     * 点击更多
     */
    fun clickMore(view: View, adapterPosition: Int, adapter: CommentAdapter)

    /**
     * 评论点赞
     */
    fun clickLike(view: View, adapterPosition: Int, adapter: CommentAdapter)

    /**
     * 点击发送的图片
     */
    fun clickContentPicture(view: ImageView, adapterPosition: Int, adapter: CommentAdapter)

    /**
     * 点击嵌套的子评论item
     */
    fun clickChildReplyContent(
        view: View,
        firstLevelPosition: Int,
        childPosition: Int,
        adapter: CommentAdapter,
        childAdapter: CommentReplyAdapter
    )

    /**
     * 点击嵌套子评论的反馈
     */
    fun clickChildFeedback(
        view: View,
        firstLevelPosition: Int,
        childPosition: Int,
        adapter: CommentAdapter,
        childAdapter: CommentReplyAdapter
    )
}
