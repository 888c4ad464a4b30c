package com.ld.help.fragment

import androidx.fragment.app.Fragment

/**
 * The article page of the discover screen's pager (see NewDiscoverFragment).
 */
class ArticleFragmentTop : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(): ArticleFragmentTop = ArticleFragmentTop()
    }
}
