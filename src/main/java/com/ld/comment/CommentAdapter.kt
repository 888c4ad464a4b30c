/*
 * Recycler adapter that starts with no data and draws each FirstLevelBean item through a
 * FirstLevelCommentProvider built with the given click handler.
 */
package com.ld.comment

import app.comment.action.CommentClickHandler
import app.ui.decoration.FirstLevelCommentProvider
import com.ld.base.rvadapter.BaseBinderAdapter

/**
 * description: 文章评论内容适配器
 */
class CommentAdapter(handler: CommentClickHandler?) : BaseBinderAdapter(null) {
    init {
        addItemBinder(
            FirstLevelBean::class.java, FirstLevelCommentProvider(
                handler
            )
        )
    }
}
