/*
 * A multi-type list adapter built with a null initial list. ArticleItemRecord entries render
 * through ArticleItemViewBinder and ArticleAdBean entries through ArticleAdViewBinder.
 */
package com.ld.help.adapter

import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.help.bean.ArticleAdBean
import com.ld.help.bean.ArticleItemRecord
import app.feed.adapter.ArticleAdViewBinder
import app.feed.adapter.ArticleItemViewBinder

class ArticleAdapter : BaseBinderAdapter(null) {
    init {
        addItemBinder(ArticleItemRecord::class.java, ArticleItemViewBinder())
        addItemBinder(ArticleAdBean::class.java, ArticleAdViewBinder())
    }
}
