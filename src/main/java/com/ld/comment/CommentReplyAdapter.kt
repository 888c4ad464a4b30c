/*
 * Nested adapter for one first-level comment's replies: SecondLevelBean items are drawn by a
 * ChildCommentProvider that holds the parent adapter, parent row position and click callback.
 */
package com.ld.comment

import app.ui.decoration.ChildCommentProvider
import com.ld.base.rvadapter.BaseBinderAdapter

/**
 * description: 将二级评论嵌套显示到一级评论下面
 */
class CommentReplyAdapter(
    parentAdapter: CommentAdapter,
    position: Int,
    click: ICommentClick?
) : BaseBinderAdapter(null) {
    val provider = ChildCommentProvider(parentAdapter, position, click)

    init {
        addItemBinder(
            SecondLevelBean::class.java, provider
        )
    }
}
