/*
 * Maps each recall row type to its own binder, so one list can mix a header, body items and a
 * footer.
 */
package com.brireria.cloudphonenet.ui.recall

import app.dispatch2.RecallBodyBinder
import app.dispatch2.RecallFooterBinder
import app.dispatch2.RecallHeadBinder
import com.ld.base.rvadapter.BaseBinderAdapter
import com.brireria.cloudphonenet.R

class RecallAdapter : BaseBinderAdapter(null) {

    init {
        addItemBinder(RecallHead::class.java, RecallHeadBinder())
        // Registering these child ids lets the adapter's child-click listener receive taps on the
        // body's buy view and on the footer's two feedback views.
        addItemBinder(RecallBody::class.java, RecallBodyBinder().apply {
            addChildClickViewIds(R.id.list_item_recall_body_buy)
        })
        addItemBinder(RecallFooter::class.java, RecallFooterBinder().apply {
            addChildClickViewIds(R.id.listitem_recall_feedback_discord, R.id.listitem_recall_feedback_fb)
        })
    }
}
