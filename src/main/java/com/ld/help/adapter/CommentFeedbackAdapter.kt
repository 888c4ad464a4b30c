/*
 * A list adapter built with a null initial list, whose only registered item type, ActionTypeState,
 * renders through CommentFeedbackViewBinder.
 */
package com.ld.help.adapter

import app.factory2.ActionTypeState
import com.ld.base.rvadapter.BaseBinderAdapter
import app.feed.adapter.CommentFeedbackViewBinder

class CommentFeedbackAdapter: BaseBinderAdapter(null) {
    init {
        addItemBinder(ActionTypeState::class.java, CommentFeedbackViewBinder())
    }
}
