package com.ld.help.fragment

import androidx.fragment.app.Fragment

/**
 * The tutorial page of the discover screen's pager (see NewDiscoverFragment).
 */
class TutorialFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(): TutorialFragment = TutorialFragment()
    }
}
