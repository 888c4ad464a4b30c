package com.ld.help.fragment

import androidx.fragment.app.Fragment

/**
 * The game page of the discover screen's pager (see NewDiscoverFragment).
 */
class GameFragmentTop : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(): GameFragmentTop = GameFragmentTop()
    }
}
