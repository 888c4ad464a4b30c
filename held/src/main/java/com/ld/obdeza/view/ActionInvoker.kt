package com.ld.obdeza.view

import com.ld.help.fragment.ArticleFragment

/**
 * No-argument action picked by kind; target must be of the type that kind casts to.
 *
 * Kind 4: the article list has reached its last page, so its load-more ends.
 */
class ActionInvoker(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> (target as ArticleFragment).adapter.loadMoreModule.loadMoreEnd()
            else -> throw IllegalArgumentException("ActionInvoker: no action $kind")
        }
    }
}
