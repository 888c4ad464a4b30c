package com.ld.help.fragment

/**
 * The article page of the discover screen's pager (see NewDiscoverFragment): an [ArticleFragment]
 * without a category, which lists the articles of every category.
 */
object ArticleFragmentTop {
    @JvmStatic
    fun newInstance(): ArticleFragment = ArticleFragment()
}
