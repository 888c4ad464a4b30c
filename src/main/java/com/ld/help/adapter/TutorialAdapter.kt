/*
 * A list adapter built with a null initial list, whose only registered item type,
 * ArticleItemRecord, is bound by an AppContextProvider instance.
 */
package com.ld.help.adapter

import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.help.bean.ArticleItemRecord
import app.feed.adapter.AppContextProvider

class TutorialAdapter : BaseBinderAdapter(null) {
    init {
        addItemBinder(ArticleItemRecord::class.java, AppContextProvider())
    }
}
