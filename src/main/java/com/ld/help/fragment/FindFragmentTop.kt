package com.ld.help.fragment

import androidx.fragment.app.Fragment

/**
 * The find page of the discover screen's pager (see NewDiscoverFragment).
 */
class FindFragmentTop : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(): FindFragmentTop = FindFragmentTop()
    }
}
